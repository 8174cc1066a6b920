package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

/**
 * Opens the feedback forum in the in-app mini browser.
 */
class FeedbackClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    FeedbackClickListener(HomerunSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = YMobileMiniBrowserActivity.createIntent(fragment.getActivity(),
                "https://feedback.example/forums/202867-home-page-android-");
        fragment.startActivity(intent);
    }
}
