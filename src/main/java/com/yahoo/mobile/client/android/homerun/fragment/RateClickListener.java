package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yahoo.mobile.client.share.app.BinaryConfig;

/**
 * Opens this app's store page so the user can rate it.
 */
class RateClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    RateClickListener(HomerunSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String storeUrl = BinaryConfig.getInstance().getProperty("APP_STORE_BASE_URL");
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(storeUrl + fragment.getActivity().getPackageName())));
    }
}
