/*
 * Save and unsave button for ContentShareHelper's dialog. A tap logs the save, tells the
 * BookmarkListener if one is set, dismisses the dialog and flips helper.isSaved. getLabel reads
 * that flag, so the dialog offers removal when the article is saved.
 */
package com.yahoo.mobile.common.util;

import android.graphics.drawable.Drawable;

import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.provider.SaveProvider;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class SaveShareAction extends SaveProvider {

    final ContentShareHelper helper;

    SaveShareAction(ContentShareHelper helper) {
        this.helper = helper;
    }

    @Override
    protected void performShare(ShareContent shareContent) {

        // Logs and notifies with content.isSaved() as read now, before isSaved is toggled below.
        StreamAnalytics.logSave(
                helper.content.getUuid(),
                helper.position,
                helper.isSignedIn(),
                helper.content.isSaved());

        if (helper.bookmarkListener != null) {
            helper.bookmarkListener
                    .onSaveChanged(helper.content.getUuid(), helper.content.isSaved());
        }

        helper.shareDialog.dismiss();
        // The flipped value lasts only until the next showShareDialog, which reloads isSaved from
        // the article.
        helper.isSaved = !helper.isSaved;
    }

    @Override
    public String getLabel() {
        return helper.isSaved ? helper.appContext.getResources().
                getString(StringRes.dpsdk_remove_from_save) :
                helper.appContext.getResources().getString(StringRes.dpsdk_save);
    }

    @Override
    public Drawable getIcon() {
        return helper.appContext.getResources().getDrawable(DrawableResources.bookmark);
    }
}
