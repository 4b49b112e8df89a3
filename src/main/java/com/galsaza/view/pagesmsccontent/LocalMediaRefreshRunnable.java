/*
 * Picks the page for the medium that was switched to and puts it in vfrag through FragmentUtils.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.IRIVER.R;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.mymusic.tfcard.TFCardFragment;

/**
 * After a switch to the USB disk or the TF card, shows that medium's songs page.
 */
class LocalMediaRefreshRunnable implements Runnable {
    private final LeftMenuFragment fragment;
    private final boolean udisk;
    private final boolean tfcard;

    LocalMediaRefreshRunnable(LeftMenuFragment fragment, boolean udisk, boolean tfcard) {
        this.fragment = fragment;
        this.udisk = udisk;
        this.tfcard = tfcard;
    }

    @Override
    public void run() {
        ContentPageFragment page;
        // udisk wins when both flags are set; with neither set, the current page stays.
        if (udisk) {
            page = new MyMusicFragment();
        } else if (tfcard) {
            page = new TFCardFragment();
        } else {
            return;
        }
        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, page);
    }
}
