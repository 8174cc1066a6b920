package com.yahoo.android.cards.cards.finance.portfolio;

import com.yahoo.mobile.client.android.sdk.finance.model.Quote;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds a list of {@link QuoteBucket} batches plus a primary and a
 * secondary bucket, all sharing the same capacity.
 */
public class QuoteGroup {
    private final int capacity;
    private long timestamp;

    private final String name;
    private final QuoteBucket primary;
    private final QuoteBucket secondary;
    private final LinkedList<QuoteBucket> batches = new LinkedList<QuoteBucket>();
    private final List<QuoteBucket> flattenedBuckets = new ArrayList<QuoteBucket>();
    /**
     * Starts true so the first getBuckets call builds the list.
     */
    private boolean dirty = true;

    public QuoteGroup(final int capacity, final String name, final String primaryName, final String secondaryName) {
        this.capacity = capacity;
        this.name = name;
        this.primary = new QuoteBucket(this.capacity, primaryName);
        this.secondary = new QuoteBucket(this.capacity, secondaryName);
    }

    public int getCapacity() {
        return this.capacity;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns one cached list: all batches in insertion order, then primary, then secondary.
     * Primary and secondary are left out while empty. The list is rebuilt only while dirty is set,
     * and the methods that add to or clear the buckets set it.
     */
    public List<QuoteBucket> getBuckets() {
        if (dirty) {
            flattenedBuckets.clear();
            if (!batches.isEmpty()) {
                flattenedBuckets.addAll(batches);
            }
            if (!this.primary.getQuotes().isEmpty()) {
                flattenedBuckets.add(this.primary);
            }
            if (!this.secondary.getQuotes().isEmpty()) {
                flattenedBuckets.add(this.secondary);
            }
            dirty = false;
        }
        return flattenedBuckets;
    }

    public boolean addToPrimary(final Quote quote) {
        dirty = true;
        return this.primary.addIfRoom(quote);
    }

    public boolean addToSecondary(final Quote quote) {
        dirty = true;
        return this.secondary.addIfRoom(quote);
    }

    /**
     * Fills the last batch until it reaches capacity, then opens a new batch named after the
     * group. With capacity 3, seven quotes give batches of 3, 3 and 1.
     */
    public void addQuote(final Quote quote) {
        QuoteBucket curBatch = batches.peekLast();
        if (curBatch == null || !curBatch.addIfRoom(quote)) {
            curBatch = new QuoteBucket(capacity, name);
            curBatch.addIfRoom(quote);
            batches.add(curBatch);
            dirty = true;
        }
    }

    public void clearSecondary() {
        this.secondary.clear();
        dirty = true;
    }

    public void clearPrimary() {
        this.primary.clear();
        dirty = true;
    }

    public void clearBatches() {
        batches.clear();
        dirty = true;
    }

    public boolean hasBatches() {
        return batches.size() > 0;
    }

    /**
     * Collects quotes from the batches only, in order. Primary and secondary quotes are not
     * included.
     */
    public ArrayList<Quote> getAllQuotes() {
        final ArrayList<Quote> allQuotes = new ArrayList<Quote>();
        for (final QuoteBucket curBatch : batches) {
            allQuotes.addAll(curBatch.getQuotes());
        }
        return allQuotes;
    }
}
