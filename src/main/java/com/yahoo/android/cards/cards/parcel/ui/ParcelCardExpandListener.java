/*
 * Handles a tap on the card while its splash view is still visible and the splash has not been
 * shown. It plays the splash animation and logs a package-prompt tap with the card index and the
 * seller of the first parcel's order.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.view.View;

import com.yahoo.android.cards.util.CardAnalytics;

class ParcelCardExpandListener implements View.OnClickListener {
    final ParcelCardView cardView;

    ParcelCardExpandListener(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void onClick(View v) {
        if (!cardView.splashShown && cardView.splashView.getVisibility() == View.VISIBLE) {
            // The flag is set before the animation plays, so later taps, the layout listener and
            // the show task all skip replaying the splash.
            cardView.splashShown = true;
            cardView.playSplashAnimation();
            // This assumes the card has at least one parcel, because get(0) throws on an empty
            // list.
            CardAnalytics.logPackagePromptTap(cardView.card.getIndex(),
                    cardView.card.getParcels().get(0).getOrder().getSeller());
        }
    }
}
