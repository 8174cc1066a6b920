/*
 * Handles the decline link. It logs the prompt result, stores the current time under a key
 * specific to the app's package, opens the fallback URL in the mini browser and dismisses the
 * dialog.
 */
package com.yahoo.android.cards.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

/**
 * Listener to handle user dismiss of the deeplink prompt
 */
class DeepLinkNoListener implements View.OnClickListener {

	final DeepLinkDialogFragment fragment;
	
    DeepLinkNoListener(DeepLinkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	CardAnalytics.logAppPrompt(fragment.trackingName, fragment.cardPosition, false, true);
    	
        // update prefs
        SharedPreferences prefs = CardManager.getInstance().getPrefs();
        // For packageName "com.example.app" the key is
        // "yahoocards.com.example.app.latestPromptDisplayTimestampInMs". A null package name
        // becomes the text "null" in the key, because string concatenation renders it that way.
        String latestAppPresentedTimestamp = "yahoocards." + fragment.packageName + ".latestPromptDisplayTimestampInMs";
        // commit writes the preference synchronously before the browser is started.
        prefs.edit().putLong(latestAppPresentedTimestamp, System.currentTimeMillis()).commit();

        // open the fallback url in the browser
        Intent browser = YMobileMiniBrowserActivity.createIntent(v.getContext(), fragment.fallbackUrl.toString());
        fragment.startActivity(browser);
        // Set before dismiss so that onDismiss does not log the decline a second time.
        fragment.handled = true;
        fragment.dismiss();
    }

}
