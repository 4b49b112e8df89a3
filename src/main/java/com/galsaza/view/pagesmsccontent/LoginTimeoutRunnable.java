/*
 * Checks only that some progress dialog is still up, so if a reply arrived first it has already
 * dismissed the dialog and this does nothing.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

/**
 * Base of the sign-in timeouts: a progress dialog still showing means the speaker did not answer.
 */
class LoginTimeoutRunnable implements Runnable {
    private final LeftMenuFragment fragment;

    LoginTimeoutRunnable(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (WAApplication.instance.isProgressDialogShown()) {
            LoginListener.noAnswer(fragment);
        }
    }
}
