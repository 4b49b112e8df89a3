/*
 * No members of its own; the class name is what identifies the page.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class IHeartRadioFragment extends ContentPageFragment {
}
