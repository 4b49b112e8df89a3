/*
 * A LoginTimeoutRunnable for the fragment, with nothing of its own.
 */
package com.galsaza.view.pagesmsccontent;

class QobuzTimeoutRunnable extends LoginTimeoutRunnable {
    QobuzTimeoutRunnable(LeftMenuFragment fragment) {
        super(fragment);
    }
}
