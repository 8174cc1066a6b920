package com.yahoo.mobile.client.android.homerun.fragment;

import android.view.View;

import com.yahoo.mobile.client.android.homerun.activity.BaseHomerunActivity;

/**
 * Opens the feedback forum.
 */
class FeedbackClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    FeedbackClickListener(HomerunSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BaseHomerunActivity) fragment.getActivity()).openFeedback();
    }
}
