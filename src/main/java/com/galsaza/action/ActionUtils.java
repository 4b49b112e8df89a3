/*
 * Static commands for the speaker, each built as a command string and sent through a
 * DlnaServiceProvider; the sign-in query passes the reply to its callback, while a source switch
 * discards it.
 */
package com.galsaza.action;

import com.galsaza.model.WADevice;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.ServiceCallback;

/**
 * Commands the menu sends to the speaker.
 */
public class ActionUtils {
    /** Switches the speaker's input to source (line-in, bluetooth, udisk, TFcard, optical). */
    public static void switchSource(WADevice device, String source) {
        new DlnaServiceProvider(device.host).request("switchmode:" + source, null);
    }

    /**
     * Asks the speaker which account it is signed in to for service name; without a provider
     * (no speaker) callback fails at once.
     */
    public static void requestLoginInfo(DlnaServiceProvider provider, String name, ServiceCallback callback) {
        // A null provider fails on the caller's thread right away, not later on the main looper.
        if (provider == null) {
            callback.onFailed();
        } else {
            provider.request("getLoginInfo:" + name, callback);
        }
    }
}
