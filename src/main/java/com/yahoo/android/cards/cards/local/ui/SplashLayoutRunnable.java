/*
 * Retry posted by onCardShown 300 ms later: it starts the splash animation if the animation has
 * not run and the splash is now on screen.
 */
package com.yahoo.android.cards.cards.local.ui;

class SplashLayoutRunnable implements Runnable {
    final LocalCardView cardView;

    SplashLayoutRunnable(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        if (!cardView.splashShown) {
            if (cardView.isViewOnScreen(cardView.splashView)) {
                cardView.splashShown = true;
                cardView.showSplash();
            }
        }
    }
}
