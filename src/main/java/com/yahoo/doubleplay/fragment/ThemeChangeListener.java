/*
 * Applies the current theme when it changes: it sets the list background to the theme manager's
 * colour for the fragment's activity, redraws the rows and re-themes the header.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.client.android.mapper.ChangeListener;

/**
 * Theme listener for changing the list view background when the theme changes.
 */
class ThemeChangeListener implements ChangeListener {
    final DoublePlayFragment fragment;
    ThemeChangeListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChange() {
        int theme = ThemeManager.getInstance().getBackgroundColor(fragment.getActivity());
        fragment.listView.setBackgroundColor(theme);
        // invalidateViews redraws the rows already shown, so visible items pick up the change
        // without a reload.
        fragment.listView.invalidateViews();
        fragment.headerView.applyTheme();
    }
}
