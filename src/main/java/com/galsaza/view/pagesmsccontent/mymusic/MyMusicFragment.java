/*
 * An empty ContentPageFragment subclass that the music key opens.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class MyMusicFragment extends ContentPageFragment {
}
