/*
 * Starts the splash animation after the first global layout, provided the splash is on screen and
 * neither this listener nor a tap has started it yet.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

class EventCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EventCardView cardView;

    EventCardLayoutListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first so it runs only once. API 16 and later use
        // removeOnGlobalLayoutListener; older releases use the earlier method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cardView.splashScreen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            cardView.splashScreen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!cardView.splashAnimationStarted
                && cardView.isViewOnScreen(cardView.splashScreen)) {
            cardView.splashAnimationStarted = true;
            cardView.startSplashAnimation();
        }
    }

}
