package com.galsaza.view.pagesmsccontent;

import com.galsaza.IRIVER.R;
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
        WAApplication app = WAApplication.instance;
        if (app.isProgressDialogShown()) {
            app.showProgressDialog(fragment.getActivity(), false, null);
            app.showMessage(fragment.getActivity(), app.getString(R.string.no_answer));
        }
    }
}
