/*
 * An empty ContentPageFragment subclass that the TuneIn key opens.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class TuneInFragment extends ContentPageFragment {
}
