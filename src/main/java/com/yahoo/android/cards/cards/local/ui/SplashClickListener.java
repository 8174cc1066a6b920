/*
 * Lets a tap on the visible splash start the fade at once, unless the splash sequence has already
 * begun.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final LocalCardView cardView;

    SplashClickListener(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        if (cardView.splashView.getVisibility() == View.VISIBLE && !cardView.splashShown) {
            cardView.startSplashFade();
            cardView.splashShown = true;
        }
    }
}
