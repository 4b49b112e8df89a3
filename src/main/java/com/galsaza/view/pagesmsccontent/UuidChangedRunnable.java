/*
 * Passes -1 to LeftMenuFragment.selectItem; SpeakerTest shows that no row then stays activated.
 */
package com.galsaza.view.pagesmsccontent;

/**
 * Another speaker: no row stays selected.
 */
class UuidChangedRunnable implements Runnable {
    private final LeftMenuFragment fragment;

    UuidChangedRunnable(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LeftMenuFragment.selectItem(fragment, -1);
    }
}
