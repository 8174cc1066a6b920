/*
 * Opens the credits page, an HTML file from the app's assets, in the in-app mini browser on each
 * click, with the intent built from the settings fragment's host activity.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

class SettingsCreditsClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    SettingsCreditsClickListener(HomerunSettingsFragment homerunSettingsFragment) {
        fragment = homerunSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = YMobileMiniBrowserActivity.createIntent(fragment.getActivity(), "file:///android_asset/credits.html");
        fragment.startActivity(intent);
    }
}
