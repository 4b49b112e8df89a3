/*
 * Adds nothing to ContentPageFragment; tests tell this page apart by its class name.
 */
package com.galsaza.view.pagesmsccontent.downloaded;

import com.galsaza.view.pagesmsccontent.ContentPageFragment;

public class DownloadedFragment extends ContentPageFragment {
}
