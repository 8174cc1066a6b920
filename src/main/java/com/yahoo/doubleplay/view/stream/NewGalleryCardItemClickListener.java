package com.yahoo.doubleplay.view.stream;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an image of the card's gallery opens the slideshow at that image.
 */
class NewGalleryCardItemClickListener implements AdapterView.OnItemClickListener {

    final NewGalleryContentCard card;
    final Handler handler;

    NewGalleryCardItemClickListener(NewGalleryContentCard card, Handler handler) {
        this.card = card;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        card.openSlideshow(handler, view, position);
    }
}
