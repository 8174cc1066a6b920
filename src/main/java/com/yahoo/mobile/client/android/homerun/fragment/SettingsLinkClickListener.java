/*
 * Opens the fixed termsLinkUrl from the settings fragment in the in-app mini browser on each
 * click; the intent is built with the fragment's host activity and started through the fragment.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

class SettingsLinkClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    SettingsLinkClickListener(HomerunSettingsFragment homerunSettingsFragment) {
        fragment = homerunSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = YMobileMiniBrowserActivity.createIntent(fragment.getActivity(), HomerunSettingsFragment.termsLinkUrl);
        fragment.startActivity(intent);
    }
}
