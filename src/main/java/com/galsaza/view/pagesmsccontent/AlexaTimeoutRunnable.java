/*
 * A LoginTimeoutRunnable with no changes.
 */
package com.galsaza.view.pagesmsccontent;

class AlexaTimeoutRunnable extends LoginTimeoutRunnable {
    AlexaTimeoutRunnable(LeftMenuFragment fragment) {
        super(fragment);
    }
}
