/*
 * Holds app-wide state reached through the static instance, which is set in onCreate: the current
 * speaker, from which a fresh DlnaServiceProvider is built for each request, and a single progress
 * dialog shared by all screens.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.galsaza.model.WADevice;
import com.galsaza.service.DlnaServiceProvider;

/**
 * The app: holds the speaker it talks to and shows progress and messages.
 */
public class WAApplication extends Application {
    public static WAApplication instance;

    /** null until a speaker answered */
    public WADevice device;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Shows the one progress dialog with message over activity, or dismisses it. */
    public void showProgressDialog(Activity activity, boolean show, String message) {
        // Any dialog already up is dismissed first, so at most one exists; show false only
        // dismisses, and message is then ignored.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (show) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public boolean isProgressDialogShown() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showMessage(Activity activity, String message) {
        // Without an activity, the toast uses the application context.
        Context context = activity != null ? activity : this;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** @return null without a speaker */
    public DlnaServiceProvider getDlnaServiceProvider() {
        // A new provider on each call; it holds only the host.
        return device == null ? null : new DlnaServiceProvider(device.host);
    }
}
