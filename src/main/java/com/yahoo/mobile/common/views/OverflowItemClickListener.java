/*
 * Handles taps on the overflow menu list by closing the dialog, then matching the tapped label
 * against localized menu strings and calling the matching action on the host activity.
 */
package com.yahoo.mobile.common.views;

import android.view.View;
import android.widget.AdapterView;

import com.yahoo.mobile.client.android.homerun.activity.StreamContentActivity;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

class OverflowItemClickListener implements AdapterView.OnItemClickListener {
    final OverflowMenuDialog dialog;
    final String[] menuItems;

    OverflowItemClickListener(OverflowMenuDialog dialog, String[] menuItems) {
        this.dialog = dialog;
        this.menuItems = menuItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The array is the same one given to the list adapter, so the tapped position indexes the
        // label that was shown.
        String menuItemClicked = menuItems[position];
        // Labels are compared by text, so a label equal to none of the three strings only
        // dismisses the dialog; the host activity must be a StreamContentActivity or the cast
        // fails.
        if (menuItemClicked.equals(dialog.getContext().getString(R.string.dpsdk_categories))) {
            ((StreamContentActivity) dialog.fragment.getActivity()).openCategoryList();
        } else if (menuItemClicked.equals(dialog.getContext().getString(R.string.overflow_settings))) {
            ((StreamContentActivity) dialog.fragment.getActivity()).openSidebarSettings();
        } else if (menuItemClicked.equals(dialog.getContext().getString(R.string.dpsdk_overflow_att_apps))) {
            StreamAnalytics.logAttMenuClick();
            ((StreamContentActivity) dialog.fragment.getActivity()).openAttApps();
        }
    }
}
