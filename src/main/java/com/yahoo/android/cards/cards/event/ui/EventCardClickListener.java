/*
 * Starts the splash fade-out on the first tap while the splash is visible, and logs the tap with
 * the first event's provider.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.View;

import com.yahoo.android.cards.util.CardAnalytics;

class EventCardClickListener implements View.OnClickListener {

    final EventCardView cardView;

    EventCardClickListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        if (cardView.splashScreen.getVisibility() == View.VISIBLE
                && !cardView.splashAnimationStarted) {
            // The flag is shared with the layout listener and set before fading, so later taps or
            // layouts can't start the fade again. getEvents() must not be empty.
            cardView.splashAnimationStarted = true;
            cardView.fadeOutSplash();
            CardAnalytics.logEventTap(
                    cardView.card.getIndex(),
                    cardView.card.getEvents().get(0).getProvider());
        }
    }

}
