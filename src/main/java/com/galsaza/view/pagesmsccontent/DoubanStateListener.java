/*
 * Takes the menu index from the fragment's selectedIndex when it is built, not when the reply
 * comes.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.service.DoubanStateCallback;

/** The row was selected on the click. */
class DoubanStateListener extends LoginListener implements DoubanStateCallback {
    DoubanStateListener(LeftMenuFragment fragment) {
        super(fragment, fragment.selectedIndex);
    }
}
