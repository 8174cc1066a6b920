package com.yahoo.android.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.yahoo.android.cards.model.Card;

/**
 * A card view that shows its card on one page, without a pager, with one image.
 */
public class BasicCardView<C extends Card> extends CardView<C> {

    public BasicCardView(Context context) {
        super(context);
    }

    public BasicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadImages() {
        loadImage();
    }

    @Override
    public void unloadImages() {
        releaseImage();
    }

    /** Loads the card's image into its view. */
    public void loadImage() {
    }

    /** Drops the card's image from its view, keeping it cached. */
    public void releaseImage() {
    }
}
