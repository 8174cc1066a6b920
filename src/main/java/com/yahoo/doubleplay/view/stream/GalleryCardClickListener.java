package com.yahoo.doubleplay.view.stream;

import android.view.View;

/**
 * The card's "view slideshow" label opens the slideshow at its first image.
 */
class GalleryCardClickListener implements View.OnClickListener {

    final GalleryContentCard card;

    GalleryCardClickListener(GalleryContentCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.openSlideshow(card.parentHandler, v, 0);
    }
}
