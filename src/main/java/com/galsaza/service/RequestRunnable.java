/*
 * One object serves as both steps of a request. On its first run it fetches on the background
 * thread and posts itself to the main looper; on its second run it reports to the callback. The
 * fetched flag tells the two runs apart, and reply carries the result between them, with null
 * meaning failure.
 */
package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Runs twice: first on a background thread, where it does the GET, then on the main looper, where
 * it hands the result to the callback.
 */
class RequestRunnable implements Runnable {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String host;
    private final String command;
    private final ServiceCallback callback;
    private boolean fetched = false;
    private String reply = null;

    RequestRunnable(String host, String command, ServiceCallback callback) {
        this.host = host;
        this.command = command;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!fetched) {
            reply = fetch();
            fetched = true;
            mainHandler.post(this);
        } else if (callback != null) {
            if (reply != null) {
                callback.onSuccess(reply);
            } else {
                callback.onFailed();
            }
        }
    }

    /** @return the reply, or null when the speaker did not answer with 200 */
    private String fetch() {
        try {
            // The command is URL-encoded, so switchmode:bluetooth travels as
            // switchmode%3Abluetooth.
            URL url = new URL("http://" + host + "/httpapi.asp?command=" + URLEncoder.encode(command, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // The \A delimiter makes the whole body one token; an empty body has no token and
                // gives an empty reply.
                Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                String text = body.hasNext() ? body.next() : "";
                // Scanner swallows read errors, so ioException is checked to turn a failed read
                // into a failed request.
                return body.ioException() == null ? text : null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.w("PLAYER-HTTP", command + " to " + host + " failed", e);
            return null;
        }
    }
}
