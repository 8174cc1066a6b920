/*
 * A Runnable that plays the splash animation if it has not been shown and the splash view is on
 * screen. It shares the splashShown flag with the layout and expand listeners, so the animation
 * plays only once among them.
 */
package com.yahoo.android.cards.cards.parcel.ui;

class ParcelCardShowTask implements Runnable {
    final ParcelCardView cardView;

    ParcelCardShowTask(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void run() {
        if (!cardView.splashShown && cardView.isViewOnScreen(cardView.splashView)) {
            cardView.splashShown = true;
            cardView.playSplashAnimation();
        }
    }
}
