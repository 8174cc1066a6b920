package com.yahoo.android.cards.cards.local.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.local.LocalCard;
import com.yahoo.android.cards.cards.local.listing.Listing;
import com.yahoo.android.cards.cards.local.listing.ListingGroup;
import com.yahoo.android.cards.ui.LazyPage;

import java.util.List;

/**
 * One page of the local card: the first three listings of a group (restaurants, attractions), one
 * ListingView each; a row without a listing shows empty.
 */
public class CategoryPageView extends LinearLayout implements LazyPage {
    private static final int[] ROWS = {CardsViewIds.local_card_item_1, CardsViewIds.local_card_item_2,
            CardsViewIds.local_card_item_3};

    public CategoryPageView(Context context) {
        super(context);
    }

    public CategoryPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ListingGroup group, LocalCard card) {
        List<Listing> listings = group.getListings();
        for (int i = 0; i < ROWS.length; i++) {
            ((ListingView) findViewById(ROWS[i])).bind(i < listings.size() ? listings.get(i) : null, card);
        }
    }

    @Override
    public void loadPage() {
        for (int row : ROWS) {
            ((ListingView) findViewById(row)).loadPage();
        }
    }

    @Override
    public void unloadPage() {
        for (int row : ROWS) {
            ((ListingView) findViewById(row)).unloadPage();
        }
    }
}
