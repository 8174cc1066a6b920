/*
 * Toggles the sign-out entry when the user row is tapped and points the arrow to match: up while
 * the entry is shown, down while it is hidden.
 */
package com.yahoo.mobile.common.views;

import android.view.View;

import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.util.SvgDrawableCache;

class UserSectionClickListener implements View.OnClickListener {
    final OverflowMenuDialog dialog;

    UserSectionClickListener(OverflowMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.signOutView.getVisibility() == View.VISIBLE) {
            dialog.signOutView.setVisibility(View.GONE);
            dialog.indicatorView.setImageDrawable(SvgDrawableCache.loadSvgDrawable(dialog.getContext(), R.raw.login_arrow_down));
        } else if (dialog.signOutView.getVisibility() == View.GONE) {
            dialog.signOutView.setVisibility(View.VISIBLE);
            dialog.indicatorView.setImageDrawable(SvgDrawableCache.loadSvgDrawable(dialog.getContext(), R.raw.login_arrow_up));
        }
    }
}
