/*
 * Static helpers that swap the page in a container and empty the back stack.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {
    /** Shows fragment in containerId in place of what was there, off the back stack. */
    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the swap happen after the activity has saved its state, as
        // late replies may require, at the cost of the swap being lost on restore.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).commitAllowingStateLoss();
    }

    public static void clearBackStack(FragmentActivity activity) {
        // A null name with INCLUSIVE pops every back-stack entry.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
