package com.yahoo.doubleplay.view.stream;

import android.view.View;

/**
 * A tap on the second (right) choice of a poll card votes for it.
 */
class PollContentCardSecondClickListener implements View.OnClickListener {

    final PollContentCard card;

    PollContentCardSecondClickListener(PollContentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.vote(card.rightCount);
    }
}
