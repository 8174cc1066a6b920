/*
 * A one-shot global layout callback registered on the splash view. On the first layout it
 * unregisters itself, then plays the splash animation if the splash has not been shown and the
 * splash view is on screen.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

class ParcelCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ParcelCardView cardView;

    ParcelCardLayoutListener(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean), so older versions
        // need removeGlobalOnLayoutListener. Removing the listener first keeps later layouts from
        // calling it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cardView.splashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            cardView.splashView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!cardView.splashShown && cardView.isViewOnScreen(cardView.splashView)) {
            // The splashShown flag is shared with the expand listener and the show task, so
            // whichever of them runs first plays the animation.
            cardView.splashShown = true;
            cardView.playSplashAnimation();
        }
    }
}
