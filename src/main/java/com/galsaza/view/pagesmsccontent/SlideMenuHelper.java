/*
 * Holds one DrawerLayout, found by the vdrawer id and replaced on every attach, and opens or
 * closes its start-side drawer.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.galsaza.IRIVER.R;

/**
 * Opens and closes the left menu's drawer of the activity last attached.
 */
public class SlideMenuHelper {
    /**
     * Static, so it keeps the last attached activity's drawer until the next attach; null before
     * any attach.
     */
    private static DrawerLayout drawer;

    public static void attach(FragmentActivity activity) {
        drawer = activity.findViewById(R.id.vdrawer);
    }

    /** Without animation: an animated move never finishes under Robolectric. */
    public static void setMenuShown(boolean shown) {
        // Calls made before attach, or when the activity has no vdrawer view, do nothing.
        if (drawer == null) {
            return;
        }
        if (shown) {
            drawer.openDrawer(Gravity.START, false);
        } else {
            drawer.closeDrawer(Gravity.START, false);
        }
    }
}
