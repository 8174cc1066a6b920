package com.yahoo.doubleplay.view.stream;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an image of the card's gallery opens the slideshow at that image.
 */
class GalleryCardItemClickListener implements AdapterView.OnItemClickListener {

    final GalleryContentCard card;
    final Handler handler;

    GalleryCardItemClickListener(GalleryContentCard card, Handler handler) {
        this.card = card;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        card.openSlideshow(handler, view, position);
    }
}
