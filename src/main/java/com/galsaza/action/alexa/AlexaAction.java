/*
 * Looks up the speaker's provider at call time and forwards the sign-in query; with no speaker the
 * callback fails at once.
 */
package com.galsaza.action.alexa;

import com.galsaza.action.ActionUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ServiceCallback;

public class AlexaAction {
    public static void requestLoginInfo(String name, ServiceCallback callback) {
        ActionUtils.requestLoginInfo(WAApplication.instance.getDlnaServiceProvider(), name, callback);
    }
}
