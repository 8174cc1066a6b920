/*
 * Global-layout listener that removes itself on its first callback. If the card is on screen with
 * its details showing, it schedules a single visibility report.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;
import android.view.ViewTreeObserver;

class FlightCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FlightCardView card;

    FlightCardLayoutListener(FlightCardView card) {
        this.card = card;
    }

    @Override
    public void onGlobalLayout() {
        // removeGlobalOnLayoutListener is the older name of the same call, used below API 16.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            card.cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            card.cardContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!card.visibilityChecked && card.isViewOnScreen(card.cardContainer) && card.detailsView.getVisibility() == View.VISIBLE
                && !card.recheckScheduled) {
            // Both flags are set before posting, so VisibilityCheckTask and any later layout pass
            // see the check as done and do not post another onVisible.
            card.visibilityChecked = true;
            card.recheckScheduled = true;
            card.cardContainer.runWhenReady(new DeferredLayoutTask(this));
        }
    }
}
