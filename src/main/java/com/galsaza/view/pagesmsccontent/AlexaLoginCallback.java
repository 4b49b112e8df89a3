/*
 * A LoginListener with the default page.
 */
package com.galsaza.view.pagesmsccontent;

class AlexaLoginCallback extends LoginListener {
    AlexaLoginCallback(LeftMenuFragment fragment, int index) {
        super(fragment, index);
    }
}
