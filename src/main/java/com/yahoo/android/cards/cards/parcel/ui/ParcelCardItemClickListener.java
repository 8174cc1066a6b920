/*
 * Handles a tap on the card by opening the tracking URL of the parcel on the current page.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.view.View;


class ParcelCardItemClickListener implements View.OnClickListener {
    final ParcelCardView cardView;

    ParcelCardItemClickListener (ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void onClick(View v) {
        // The bounds check ignores taps when currentPage is past the end of the list. For example,
        // page 2 with two parcels (indices 0 and 1) does nothing.
        if (cardView.currentPage < cardView.getCard().getParcels().size()) {
            cardView.openTrackingUrl(cardView.getCard().getParcels()
                    .get(cardView.currentPage));
        }
    }
}
