package com.yahoo.mobile.common.views;

import android.os.CountDownTimer;

/**
 * Moves the news header on to the next story at each tick, wrapping at the end.
 */
class NewsCardTimer extends CountDownTimer {
    final BigTopNewsCard card;

    NewsCardTimer(BigTopNewsCard card, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.card = card;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (card.contents == null || card.contents.length == 0) {
            return;
        }
        card.currentIndex = (card.currentIndex + 1) % card.contents.length;
        card.bindContent(true);
    }

    @Override
    public void onFinish() {
    }
}
