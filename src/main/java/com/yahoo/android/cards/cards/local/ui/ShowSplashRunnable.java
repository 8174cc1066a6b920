/*
 * Posted by showSplash three seconds after the icon animation starts, to begin fading the splash
 * out.
 */
package com.yahoo.android.cards.cards.local.ui;

class ShowSplashRunnable implements Runnable {
    final LocalCardView cardView;

    ShowSplashRunnable(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        cardView.startSplashFade();
    }
}
