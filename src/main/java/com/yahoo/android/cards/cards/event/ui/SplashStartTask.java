/*
 * Posted by onCardShown; it starts the splash animation only if it has not started yet and the
 * splash view is on screen.
 */
package com.yahoo.android.cards.cards.event.ui;

class SplashStartTask implements Runnable {
    final EventCardView cardView;

    SplashStartTask(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        if (!cardView.splashAnimationStarted && cardView.isViewOnScreen(cardView.splashScreen)) {
            // The flag is set before starting, so any further queued task does nothing.
            cardView.splashAnimationStarted = true;
            cardView.startSplashAnimation();
        }
    }
}
