/*
 * Delayed step posted by FadeOutListener that stops the progress bar's fade animation and removes
 * the bar from layout with View.GONE.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

import android.view.View;

class HideViewRunnable implements Runnable {
    
    final FadeOutListener owner;

    HideViewRunnable(final FadeOutListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.activity.progressBar.clearAnimation();
        owner.activity.progressBar.setVisibility(View.GONE);
    }
    
}
