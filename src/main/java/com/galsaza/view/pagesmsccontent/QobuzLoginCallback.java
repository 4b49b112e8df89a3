/*
 * A LoginListener built from fragment and index, adding no behaviour.
 */
package com.galsaza.view.pagesmsccontent;

class QobuzLoginCallback extends LoginListener {
    QobuzLoginCallback(LeftMenuFragment fragment, int index) {
        super(fragment, index);
    }
}
