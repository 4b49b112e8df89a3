/*
 * An empty ContentPageFragment subclass that the Ximalaya key opens.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class XimalayaFragment extends ContentPageFragment {
}
