package com.yahoo.doubleplay.fragment;

import android.view.View;

/**
 * {@code View.OnClickListener} that finishes the activity
 */
class FinishClickListener implements View.OnClickListener {

    /** Fragment in which the click happened */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment in which the click happened
     */
    FinishClickListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the whole hosting activity, not just this fragment. Requires the fragment to still be
     * attached.
     */
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
