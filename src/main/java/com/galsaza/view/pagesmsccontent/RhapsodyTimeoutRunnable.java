/*
 * Inherits all behaviour from LoginTimeoutRunnable for the given fragment.
 */
package com.galsaza.view.pagesmsccontent;

class RhapsodyTimeoutRunnable extends LoginTimeoutRunnable {
    RhapsodyTimeoutRunnable(LeftMenuFragment fragment) {
        super(fragment);
    }
}
