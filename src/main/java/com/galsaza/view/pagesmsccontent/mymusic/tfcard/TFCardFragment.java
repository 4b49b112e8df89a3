/*
 * An empty ContentPageFragment subclass that the tfcard key opens.
 */
package com.galsaza.view.pagesmsccontent.mymusic.tfcard;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class TFCardFragment extends ContentPageFragment {
}
