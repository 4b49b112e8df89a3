/*
 * Touches a view, so it must run on the main thread; GONE rather than INVISIBLE frees the banner's
 * space when the speaker is online.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

/**
 * Shows the offline banner when the speaker has no internet.
 */
class InternetChangedRunnable implements Runnable {
    private final LeftMenuFragment fragment;
    private final boolean available;

    InternetChangedRunnable(LeftMenuFragment fragment, boolean available) {
        this.fragment = fragment;
        this.available = available;
    }

    @Override
    public void run() {
        fragment.internetMenuView.setVisibility(available ? View.GONE : View.VISIBLE);
    }
}
