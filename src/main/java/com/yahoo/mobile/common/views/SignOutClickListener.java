/*
 * On a tap of the sign-out entry, closes the overflow dialog, then asks the account adapter to
 * refresh the account.
 */
package com.yahoo.mobile.common.views;

import android.view.View;

class SignOutClickListener implements View.OnClickListener {
    final OverflowMenuDialog dialog;

    SignOutClickListener(OverflowMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.accountManager.refreshAccount();
    }
}
