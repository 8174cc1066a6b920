/*
 * Opens a locale-specific page in the in-app mini browser on each click, filling the settings
 * fragment's privacyLinkUrl format with codes derived from the selected locale.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

class SettingsFeedbackClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    SettingsFeedbackClickListener(HomerunSettingsFragment homerunSettingsFragment) {
        fragment = homerunSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        String locale = LocaleManager.getInstance().getSelectedLocale();
        String countryCode = LocaleManager.countryOf(locale);
        String languageCode = LocaleManager.languageOf(locale);
        // The country code is passed before the language code, so the two fill the format's
        // placeholders in that order.
        Intent intent = YMobileMiniBrowserActivity.createIntent(fragment.getActivity(), String.format(HomerunSettingsFragment.privacyLinkUrl, countryCode, languageCode));
        fragment.startActivity(intent);
    }
}
