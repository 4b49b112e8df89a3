/*
 * An eagerly created, stateless singleton that forwards sign-in queries to the current speaker's
 * provider, looked up on every call, so a speaker found later is used.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.action.ActionUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ServiceCallback;

public class RhapsodyServiceAction {
    private static final RhapsodyServiceAction instance = new RhapsodyServiceAction();

    public static RhapsodyServiceAction getInstance() {
        return instance;
    }

    public void requestLoginInfo(String name, ServiceCallback callback) {
        ActionUtils.requestLoginInfo(WAApplication.instance.getDlnaServiceProvider(), name, callback);
    }
}
