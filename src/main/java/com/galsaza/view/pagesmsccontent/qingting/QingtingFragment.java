/*
 * An empty ContentPageFragment subclass that the Qingtingfm key opens.
 */
package com.galsaza.view.pagesmsccontent.qingting;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class QingtingFragment extends ContentPageFragment {
}
