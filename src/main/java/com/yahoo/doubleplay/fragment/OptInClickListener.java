package com.yahoo.doubleplay.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.android.yconfig.ui.OptInActivity;

/**
 * {@code View.OnClickListener} that opens {@link OptInActivity}
 */
class OptInClickListener implements View.OnClickListener {

    /** Fragment that the click happened in */
    final SidebarSettingsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that the click happened in
     */
    OptInClickListener(SidebarSettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requires the fragment to be attached: getActivity() is used both to build the intent and to
     * start it.
     */
    @Override
    public void onClick(View v) {
        Intent optInIntent = new Intent(fragment.getActivity(), OptInActivity.class);
        fragment.getActivity().startActivity(optInIntent);
    }
}
