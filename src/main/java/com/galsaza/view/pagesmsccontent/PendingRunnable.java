/*
 * Passes the fragment's selectedIndex to LeftMenuFragment.selectItem, reading the index when run
 * rather than when the runnable is made.
 */
package com.galsaza.view.pagesmsccontent;

/**
 * Marks the row of the last click selected.
 */
class PendingRunnable implements Runnable {
    private final LeftMenuFragment fragment;

    PendingRunnable(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LeftMenuFragment.selectItem(fragment, fragment.selectedIndex);
    }
}
