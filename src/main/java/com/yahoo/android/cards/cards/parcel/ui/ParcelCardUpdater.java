/*
 * A Runnable whose only work is to call fadeOutSplash on its ParcelCardView.
 */
package com.yahoo.android.cards.cards.parcel.ui;

class ParcelCardUpdater implements Runnable {
    final ParcelCardView cardView;

    ParcelCardUpdater(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void run() {
        cardView.fadeOutSplash();
    }
}
