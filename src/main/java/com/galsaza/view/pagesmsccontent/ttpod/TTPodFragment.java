/*
 * An empty ContentPageFragment subclass that the TTPod key opens.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class TTPodFragment extends ContentPageFragment {
}
