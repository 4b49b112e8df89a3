/*
 * An eagerly created, stateless singleton that forwards iHeartRadio sign-in queries to the current
 * speaker's provider, looked up on each call; with no speaker the callback fails immediately.
 */
package com.galsaza.action.iheartradio;

import com.galsaza.action.ActionUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ServiceCallback;

public class IHeartRadioServiceAction {
    private static final IHeartRadioServiceAction instance = new IHeartRadioServiceAction();

    public static IHeartRadioServiceAction getInstance() {
        return instance;
    }

    public void requestLoginInfo(String name, ServiceCallback callback) {
        ActionUtils.requestLoginInfo(WAApplication.instance.getDlnaServiceProvider(), name, callback);
    }
}
