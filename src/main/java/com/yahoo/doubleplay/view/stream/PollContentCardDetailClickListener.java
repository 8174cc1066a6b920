package com.yahoo.doubleplay.view.stream;

import android.view.View;

/**
 * A tap on the first (left) choice of a poll card votes for it.
 */
class PollContentCardDetailClickListener implements View.OnClickListener {

    final PollContentCard card;
    final int choice;

    PollContentCardDetailClickListener(PollContentCard card) {
        this(card, card.leftCount);
    }

    PollContentCardDetailClickListener(PollContentCard card, int choice) {
        this.card = card;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        card.vote(choice);
    }
}
