/*
 * A LoginListener whose signed-in page is an IHeartRadioFragment instead of the default page.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.model.PlayerService;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioFragment;

class IHeartRadioLoginCallback extends LoginListener {
    IHeartRadioLoginCallback(LeftMenuFragment fragment, PlayerService playerService, int index) {
        super(fragment, index);
    }

    @Override
    ContentPageFragment createPage() {
        return new IHeartRadioFragment();
    }
}
