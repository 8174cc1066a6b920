package com.yahoo.mobile.client.android.homerun.fragment;

import android.view.View;

import com.yahoo.mobile.client.android.homerun.activity.BaseHomerunActivity;

/**
 * Opens the app's store page so the user can rate it.
 */
class RateClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    RateClickListener(HomerunSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BaseHomerunActivity) fragment.getActivity()).rateApp();
    }
}
