/*
 * Dismisses the parcel on the card's current page. With a single parcel it dismisses that parcel
 * and then the whole card. Otherwise it starts a dismiss animation toward a neighbouring page,
 * anchored on anchorView, and dismisses the current parcel.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.view.Gravity;
import android.view.View;


class ParcelCardNavClickListener implements View.OnClickListener {
    final ParcelCardView cardView;
    final View anchorView;

    ParcelCardNavClickListener (ParcelCardView parcelCardView, View view) {
        cardView = parcelCardView;
        anchorView = view;
    }

    @Override
    public void onClick(View v) {
        if (cardView.card.getParcels().size() == 1) {
            cardView.card.dismissParcel(cardView.card.getParcels().get(0),
                    cardView.getContext());
            cardView.dismissCard();
        } else {
            // The animation moves to the next page unless the current page is the last one, in
            // which case it moves back. For example, with 3 pages and the current page 2, it
            // animates to page 1 with Gravity.RIGHT. With 3 pages and the current page 0, it
            // animates to page 1 with Gravity.LEFT.
            if (cardView.currentPage < cardView.getAdapter().getCount() - 1) {
                cardView.animateDismiss(cardView.currentPage + 1, anchorView, Gravity.LEFT);
            } else {
                cardView.animateDismiss(cardView.currentPage - 1, anchorView, Gravity.RIGHT);
            }
            // This guard keeps get() from reading past the end of the parcel list when currentPage
            // is out of range.
            if (cardView.card.getParcels().size() - 1 >= cardView.currentPage) {
                cardView.card.dismissParcel(cardView.card.getParcels().get(
                        cardView.currentPage), cardView.getContext());
            }
        }
    }
}
