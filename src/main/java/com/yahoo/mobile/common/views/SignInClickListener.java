/*
 * Closes the overflow dialog, then starts the account adapter's sign-in flow from the fragment's
 * activity.
 */
package com.yahoo.mobile.common.views;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final OverflowMenuDialog dialog;

    SignInClickListener(OverflowMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.accountManager.signIn(dialog.fragment.getActivity());
    }
}
