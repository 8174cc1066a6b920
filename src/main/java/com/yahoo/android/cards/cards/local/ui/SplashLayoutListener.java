/*
 * Waits for the splash's next global layout, then starts the splash animation if the splash is on
 * screen and not yet shown.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

class SplashLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LocalCardView cardView;
    
    SplashLayoutListener(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {

        // The listener removes itself on its first call, using the method name available on each
        // API level, so it runs once per bindSplash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            cardView.splashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            cardView.splashView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        if (!cardView.splashShown) {
            if (cardView.isViewOnScreen(cardView.splashView)) {
                cardView.splashShown = true;
                cardView.showSplash();
            }
        }
    }
}
