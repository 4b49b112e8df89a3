/*
 * A ContentPageFragment with nothing added.
 */
package com.galsaza.view.pagesmsccontent;

public class FavoriteFragment extends ContentPageFragment {
}
