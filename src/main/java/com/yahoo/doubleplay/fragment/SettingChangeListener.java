package com.yahoo.doubleplay.fragment;

import com.yahoo.mobile.common.util.BooleanListener;

/**
 * {@code BooleanListener} for setting state changes
 */
class SettingChangeListener implements BooleanListener {

    /** Fragment for which the result is expected */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment for which the result is expected
     */
    SettingChangeListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores the reported state. Any change just asks the fragment to recompute its enabled
     * state.
     */
    @Override
    public void onChanged(boolean checkedState) {
        fragment.updateEnabledState();
    }
}
