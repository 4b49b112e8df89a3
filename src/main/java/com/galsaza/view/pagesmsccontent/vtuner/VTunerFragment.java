/*
 * An empty ContentPageFragment subclass that the vTuner key opens.
 */
package com.galsaza.view.pagesmsccontent.vtuner;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class VTunerFragment extends ContentPageFragment {
}
