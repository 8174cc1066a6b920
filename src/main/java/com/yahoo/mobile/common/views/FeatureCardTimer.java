package com.yahoo.mobile.common.views;

import android.os.CountDownTimer;

/**
 * Moves the feature header on to the next content at each tick, wrapping at the end.
 */
class FeatureCardTimer extends CountDownTimer {
    final BigTopFeatureCard card;

    FeatureCardTimer(BigTopFeatureCard card, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.card = card;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (card.contents == null || card.contents.isEmpty()) {
            return;
        }
        BigTopFeatureCard.currentPosition = (BigTopFeatureCard.currentPosition + 1) % card.contents.size();
        card.bindContent(true);
    }

    @Override
    public void onFinish() {
    }
}
