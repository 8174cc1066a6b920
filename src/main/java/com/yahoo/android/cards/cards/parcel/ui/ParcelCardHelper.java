/*
 * A CardListener subclass that only keeps a reference to its ParcelCardView and overrides no
 * callbacks.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import com.yahoo.android.cards.fetch.CardListener;

class ParcelCardHelper extends CardListener {
    final ParcelCardView cardView;

    ParcelCardHelper(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }
}
