package com.yahoo.android.cards.cards.parcel.ui;

class ParcelCardUpdater implements Runnable {
    final ParcelCardView cardView;

    ParcelCardUpdater(ParcelCardView ParcelCardView) {
        cardView = ParcelCardView;
    }

    @Override
    public void run() {
        cardView.fadeOutSplash();
    }
}
