package com.yahoo.doubleplay.view.stream;

/**
 * A tap on the second (right) choice of a poll card votes for it.
 */
class PollContentCardSecondClickListener extends PollContentCardDetailClickListener {

    PollContentCardSecondClickListener(PollContentCard card) {
        super(card, card.rightCount);
    }
}
