/*
 * An empty ContentPageFragment subclass that the recentPlay key opens.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class RecentlyPlayedFragment extends ContentPageFragment {
}
