package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.client.android.mapper.ChangeListener;

/**
 * Theme changed listener for {@link SidebarSettingsFragment}
 */
class SidebarThemeListener implements ChangeListener {

    /** Fragment that listens for theme changes */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that listens for theme changes
     */
    SidebarThemeListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Recolours the settings background and each settings row from the current theme. A row added
     * to the fragment needs its own applyTheme call here, or it keeps the old colours.
     */
    @Override
    public void onChange() {
        fragment.settingsView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor(fragment.getActivity()));
        fragment.applyTheme(fragment.breakingNewsItem);
        fragment.applyTheme(fragment.adsAutoPlayItem);
        fragment.applyTheme(fragment.localNewsItem);
        fragment.applyTheme(fragment.vibrateItem);
        fragment.applyTheme(fragment.soundItem);
        fragment.applyTheme(fragment.optInItem);
    }
}
