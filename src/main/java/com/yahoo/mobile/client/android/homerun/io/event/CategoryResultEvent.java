/*
 * Carries a fetched card together with the category filters it was fetched for, so a subscriber
 * can compare the filters before it applies the card.
 */
package com.yahoo.mobile.client.android.homerun.io.event;

import com.yahoo.android.cards.model.Card;
import com.yahoo.doubleplay.model.CategoryFilters;

public class CategoryResultEvent {

    private CategoryFilters filters;
    private Card result;

    public CategoryResultEvent(CategoryFilters filters, Card result) {
        this.filters = filters;
        this.result = result;
    }

    public CategoryFilters getFilters() {
        return filters;
    }

    public Card getResult() {
        return result;
    }
}
