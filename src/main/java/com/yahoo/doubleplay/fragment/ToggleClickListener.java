package com.yahoo.doubleplay.fragment;

import android.view.View;

/**
 * {@code View.OnClickListener} for toggling on/off
 */
class ToggleClickListener implements View.OnClickListener {

    /** Fragment in which the click happened */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment in which the click happened
     */
    ToggleClickListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inverts vibrateCheckbox regardless of which view was clicked, so one instance can serve
     * several views.
     */
    @Override
    public void onClick(View v) {
        boolean isAdsAutoPlayChecked = !fragment.vibrateCheckbox.isChecked();
        fragment.vibrateCheckbox.setChecked(isAdsAutoPlayChecked);
    }
}
