/*
 * Dislike button for the share dialog built by ContentShareHelper. A tap from a signed-out user
 * only passes the dialog's activity to DoublePlay.attachActivity. A signed-in tap calls
 * showDislikeOverlay, which logs, dismisses the dialog and may open the preference overlay. The
 * label and icon come from the helper's application resources.
 */
package com.yahoo.mobile.common.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.provider.DislikeProvider;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;

class DislikeShareAction extends DislikeProvider {


    final ContentShareHelper helper;

    DislikeShareAction(ContentShareHelper helper) {
        this.helper = helper;

    }

    @Override
    protected void performShare(ShareContent shareContent) {
        if (!helper.isSignedIn()) {
            // Sign in if current user is not
            Activity activity = helper.shareDialog.getActivity();
            // getActivity is null once the dialog fragment is detached, and then nothing is
            // attached.
            if (activity != null) {
                DoublePlay.getInstance().attachActivity(activity);
            }
        } else {
            helper.showDislikeOverlay();
        }
    }

    @Override
    public String getLabel() {
        return helper.appContext.getResources()
                .getString(StringRes.dpsdk_dislike);
    }

    @Override
    public Drawable getIcon() {
        return helper.appContext.getResources().getDrawable(DrawableResources.xmark);
    }
}
