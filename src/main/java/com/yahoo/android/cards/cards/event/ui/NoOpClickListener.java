/*
 * A click listener that ignores taps; the card view sets one shared instance on every event page
 * body.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final EventCardView cardView;

    NoOpClickListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        //do nothing
    }
}
