package com.yahoo.android.cards.cards.screen.ui;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;

/**
 * Opens the tapped video of the screen card at its url, in the app that plays it or the mini
 * browser.
 */
class VideoClickListener implements View.OnClickListener {
    final VideoPageView page;
    final int position;

    VideoClickListener(VideoPageView page, int position) {
        this.page = page;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CardManager.getInstance().handleDeepLink(v.getContext(), page.card, null, Uri.parse(page.video.getUrl()), false);
    }
}
