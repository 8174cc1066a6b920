/*
 * Fixed-capacity list of quotes with a name. QuoteGroup uses it for its batches and for its
 * primary and secondary buckets.
 */
package com.yahoo.android.cards.cards.finance.portfolio;

import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Meant to wrap around an {@link ArrayList} and define a
 * capacity.
 */
public class QuoteBucket {
    private final int capacity;
    private final String name;

    private final ArrayList<Quote> quotes;

    /**
     * A negative capacity makes the ArrayList constructor throw IllegalArgumentException.
     */
    public QuoteBucket(final int capacity, final String name) {
        this.capacity = capacity;
        this.name = name;
        quotes = new ArrayList<Quote>(this.capacity);
    }

    public String getName() {
        return this.name;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Adds only while the size is below capacity. With capacity 2, the third call returns false
     * and leaves the list as it is; a capacity of zero accepts nothing.
     */
    public boolean addIfRoom(final Quote quote) {
        if (quotes.size() < capacity) {
            quotes.add(quote);
            return true;
        }
        return false;
    }

    public Iterator<Quote> iterator() {
        return this.quotes.iterator();
    }

    public void clear() {
        this.quotes.clear();
    }

    /**
     * Returns the live list, not a copy, so callers see the bucket's contents and can change them.
     */
    public Collection<Quote> getQuotes() {
        return this.quotes;
    }
}
