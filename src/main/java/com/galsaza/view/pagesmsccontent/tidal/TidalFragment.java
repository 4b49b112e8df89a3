/*
 * Adds a static fromLeftMenu flag, shared by every instance and false at first.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class TidalFragment extends ContentPageFragment {
    /** Set when the left menu opened the page. */
    public static boolean fromLeftMenu = false;
}
