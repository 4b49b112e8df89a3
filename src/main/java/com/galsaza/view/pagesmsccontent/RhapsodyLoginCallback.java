/*
 * Passes fragment and index to LoginListener and adds no behaviour.
 */
package com.galsaza.view.pagesmsccontent;

class RhapsodyLoginCallback extends LoginListener {
    RhapsodyLoginCallback(LeftMenuFragment fragment, int index) {
        super(fragment, index);
    }
}
