/*
 * Runnable that acts once the card container is on screen and no visibility check has been done
 * yet: it marks the check done and posts a VisibilityRecheckTask, which reports the card visible.
 */
package com.yahoo.android.cards.cards.flight.ui;

class VisibilityCheckTask implements Runnable {
    final FlightCardView card;

    VisibilityCheckTask(FlightCardView card) {
        this.card = card;
    }

    @Override
    public void run() {
        if (!card.visibilityChecked && card.isViewOnScreen(card.cardContainer)) {
            card.visibilityChecked = true;
            card.cardContainer.runWhenReady(new VisibilityRecheckTask(this));
        }
    }
}
