/*
 * A LoginTimeoutRunnable with no changes.
 */
package com.galsaza.view.pagesmsccontent;

class IHeartRadioTimeoutRunnable extends LoginTimeoutRunnable {
    IHeartRadioTimeoutRunnable(LeftMenuFragment fragment) {
        super(fragment);
    }
}
