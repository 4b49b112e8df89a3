/*
 * Turns a getLoginInfo reply into either the service's page or a message. Both outcomes first
 * dismiss the progress dialog, which also disarms the pending timeout; subclasses change only
 * createPage. noAnswer is shared with LoginTimeoutRunnable, so a failure and a timeout end the
 * same way.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.IRIVER.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ServiceCallback;

/**
 * Base of the sign-in replies: with an account on the speaker, selects the row at index and shows
 * the service's page titled "row title: user"; else tells the user why not.
 */
class LoginListener implements ServiceCallback {
    final LeftMenuFragment fragment;
    private final int index;

    LoginListener(LeftMenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /** The page that shows the service. */
    ContentPageFragment createPage() {
        return new ContentPageFragment();
    }

    @Override
    public void onSuccess(String reply) {
        WAApplication app = WAApplication.instance;
        app.showProgressDialog(fragment.getActivity(), false, null);
        String user = "";
        for (String line : reply.split("\n")) {
            // The last user= line wins, trimmed, so status=ok and user=demo give demo.
            if (line.startsWith("user=")) {
                user = line.substring("user=".length()).trim();
            }
        }
        if (user.length() == 0) {
            app.showMessage(fragment.getActivity(), app.getString(R.string.not_signed_in));
            return;
        }
        LeftMenuFragment.selectItem(fragment, index);
        ContentPageFragment page = createPage();
        // index must still be valid in menuItems when the reply arrives; a row titled Radio gives
        // Radio: demo.
        page.setTitle(fragment.menuItems.get(index).title + ": " + user);
        FragmentUtils.replaceFragment(fragment.getActivity(), R.id.vfrag, page);
    }

    @Override
    public void onFailed() {
        noAnswer(fragment);
    }

    /** Dismisses the progress dialog and says that the speaker did not answer. */
    static void noAnswer(LeftMenuFragment fragment) {
        WAApplication app = WAApplication.instance;
        app.showProgressDialog(fragment.getActivity(), false, null);
        app.showMessage(fragment.getActivity(), app.getString(R.string.no_answer));
    }
}
