/*
 * Forwards a Qobuz sign-in query to a provider the caller supplies; a null provider makes the
 * callback fail immediately.
 */
package com.galsaza.action.qobuz;

import com.galsaza.action.ActionUtils;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.ServiceCallback;

public class QobuzServiceAction {
    public static void requestLoginInfo(DlnaServiceProvider provider, String name, ServiceCallback callback) {
        ActionUtils.requestLoginInfo(provider, name, callback);
    }
}
