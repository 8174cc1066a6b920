/*
 * Click handler for the cancel button of the activity's sign-out dialog: it logs an asdk_cancel
 * analytics event tagged with the cancel_remove method, then dismisses that dialog.
 */
package com.yahoo.mobile.client.share.activity;

import android.view.View;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;

class CancelRemoveClickListener implements View.OnClickListener {

    final SSOActivity activity;

    CancelRemoveClickListener(SSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParamMap params = new ParamMap();
        params.putParam("a_method", "cancel_remove");
        AccountUtils.logEvent("asdk_cancel", true, params);
        activity.signOutDialog.dismiss();
    }
}
