package com.yahoo.doubleplay.view.stream;

import android.view.View;

/**
 * A tap on the first (left) choice of a poll card votes for it.
 */
class PollContentCardDetailClickListener implements View.OnClickListener {

    final PollContentCard card;

    PollContentCardDetailClickListener(PollContentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.vote(card.leftCount);
    }
}
