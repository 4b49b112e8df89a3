/*
 * Joins LoginListener to PandoraStateCallback, giving LoginListener the fragment and the
 * selectedIndex it holds at construction time.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.service.PandoraStateCallback;

/** The row was selected on the click. */
class PandoraStateListener extends LoginListener implements PandoraStateCallback {
    PandoraStateListener(LeftMenuFragment fragment) {
        super(fragment, fragment.selectedIndex);
    }
}
