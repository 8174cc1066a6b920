package com.yahoo.android.cards.cards.parcel.ui;

import android.view.View;

import com.yahoo.android.cards.cards.parcel.ParcelCard;

class ParcelCardItemClickListener implements View.OnClickListener {
    final ParcelCardView cardView;

    ParcelCardItemClickListener (ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void onClick(View v) {
        // The tracking URL opens only while the current page indexes an existing parcel; other
        // taps do nothing.
        if (cardView.currentPage < ((ParcelCard) cardView.getCard()).getParcels().size()) {
            cardView.openTrackingUrl(((ParcelCard) cardView.getCard()).getParcels()
                    .get(cardView.currentPage));
        }
    }
}
