/*
 * A runnable posted by startSplashAnimation that fades out the card view's splash when its delay
 * elapses.
 */
package com.yahoo.android.cards.cards.event.ui;

class FadeOutSplashTask implements Runnable {
    final EventCardView cardView;

    FadeOutSplashTask(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        cardView.fadeOutSplash();
    }
}
