/*
 * Shares the app as plain text through the system chooser: subject and body come from the strings
 * ResourceMapper resolves for title ids 4 and 5, and the chooser title from share_app_via.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import android.content.Intent;
import android.view.View;

import com.yahoo.doubleplay.config.ResourceMapper;
import com.yahoo.mobile.client.android.yahoo.att.R;

class SettingsShareClickListener implements View.OnClickListener {
    final HomerunSettingsFragment fragment;

    SettingsShareClickListener(HomerunSettingsFragment homerunSettingsFragment) {
        fragment = homerunSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(ResourceMapper.getInstance().getTitleResId(4)));
        // The package name is appended to the body string with no separator, so any spacing before
        // it must be part of that string.
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(ResourceMapper.getInstance().getTitleResId(5))
                + fragment.getActivity().getPackageName());
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_app_via)));
    }
}
