package com.galsaza.view.pagesdevcenter;

import android.app.Activity;

/**
 * The page for adding music services; its content is not part of this project yet.
 */
public class AddMoreServicesActivity extends Activity {
}
