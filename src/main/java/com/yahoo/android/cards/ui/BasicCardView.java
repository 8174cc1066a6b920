package com.yahoo.android.cards.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.yahoo.android.cards.model.Card;

/**
 * A card view that shows its card on one page, without a pager.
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
}
