/*
 * Handles the accept button. It logs acceptance, asks CardManager to launch the app by package
 * name with the card's tracking name and position, then marks the fragment handled and dismisses
 * it.
 */
package com.yahoo.android.cards.controller;

import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;

/**
 * Listener that launches the app when the user accepts the deeplink prompt
 */
class DeepLinkYesListener implements View.OnClickListener {
	
	final DeepLinkDialogFragment fragment;

    DeepLinkYesListener(DeepLinkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	CardAnalytics.logAppPrompt(fragment.trackingName, fragment.cardPosition, true, false);
        CardManager.getInstance().launchApp(v.getContext(), fragment.packageName, fragment.trackingName, fragment.cardPosition);
        // Must come before dismiss, so that onDismiss, which runs as a result of dismiss, sees the
        // flag and skips its decline log.
        fragment.handled = true;
        fragment.dismiss();
    }

}
