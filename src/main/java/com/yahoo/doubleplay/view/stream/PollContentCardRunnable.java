package com.yahoo.doubleplay.view.stream;

/**
 * Draws the results of a poll the reader already voted in, once the card is laid out.
 */
class PollContentCardRunnable implements Runnable {

    final PollContentCard card;

    PollContentCardRunnable(PollContentCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        card.prepareResults();
    }
}
