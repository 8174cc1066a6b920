/*
 * Click listener that starts a ShareItineraryTask unless a share is already being prepared or the
 * share dialog is visible, so repeated taps do not open several dialogs.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

class ShareItineraryClickListener implements View.OnClickListener {
    final FlightCardView card;
    final FragmentActivity activity;

    ShareItineraryClickListener(FlightCardView card, FragmentActivity activity) {
        this.card = card;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!card.shareInProgress && (card.shareDialog == null || !card.shareDialog.isVisible())) {
            (new ShareItineraryTask(this)).execute();
        }
    }
}
