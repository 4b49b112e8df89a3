/*
 * Dialog button handler; every button of the dialog it is set on starts the same VIEW intent,
 * because dialog and which are ignored.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Spotify's store page: in the app market when one is installed, else on the web.
 */
class SpotifyDownloadListener implements DialogInterface.OnClickListener {
    private final LeftMenuFragment fragment;

    SpotifyDownloadListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The web address is the fallback, so the intent has a target even when no market app is
        // found.
        String page = LeftMenuFragment.isAppInstalled(fragment.getActivity(), "com.android.vending")
                ? "market://details?id=com.spotify.music"
                : "https://play.google.com/store/apps/details?id=com.spotify.music";
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
    }
}
