package com.yahoo.android.cards.cards.flickr.ui;

import android.view.View;

import com.yahoo.android.cards.util.CardAnalytics;

/**
 * Opens the card's slideshow at the pager's current page and logs the fullscreen launch, but only
 * when a card is set and the photo at that page is non-null.
 */
class PhotoPagerClickListener implements View.OnClickListener {
    final PhotoPagerCardView pager;

    PhotoPagerClickListener(PhotoPagerCardView pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.card != null && pager.card.getPhotos().get(pager.currentPage) != null) {
            pager.card.startSlideshow(v.getContext(), pager.currentPage);
            CardAnalytics.logFullscreenLaunch(pager.card.getId(), pager.card.getIndex(), pager.currentPage);
        }
    }
}
