/*
 * Holds a deserialized watchlist response and gives its items to callers as a list or an array.
 * The nested Query and Results classes mirror the query.results.result nesting that getWatchlist
 * walks, and extract and extractDbParams build on it so callers never receive null.
 */
package com.yahoo.mobile.client.android.sdk.finance.query;

import com.google.gson.annotations.Expose;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectListTypeAdapter;
import com.yahoo.mobile.client.android.sdk.finance.model.base.ObjectTypeAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A query for the watchlist.
 */
public class WatchlistQuery
        implements QueryExtractor<Watchlist> {
    public static final List<ObjectTypeAdapter> TYPE_ADAPTERS = Arrays.asList(
            (ObjectTypeAdapter) new ObjectListTypeAdapter<Watchlist>(Watchlist.ARRAY_TYPE, Watchlist.SINGLE_TYPE));

    public static class Query {
        @Expose
        public Results results;

        public static class Results {
            @Expose
            public List<Watchlist> result;
        }
    }

    @Expose
    public Query query;

    public List<Watchlist> getWatchlist() {
        // Yields null when any level of the chain is absent, so a response without a results body
        // gives null instead of throwing.
        return (query == null || query.results == null || query.results.result == null) ? null : query.results.result;
    }

    @Override
    public List<Watchlist> extract() {
        List<Watchlist> watchlist = getWatchlist();
        // A missing chain becomes an empty list, which lets extractDbParams size its array with no
        // null check; an empty response gives a zero-length array.
        return watchlist == null ? Collections.<Watchlist>emptyList() : watchlist;
    }

    @Override
    public Watchlist[] extractDbParams() {
        List<Watchlist> watchlist = extract();
        return watchlist.toArray(new Watchlist[watchlist.size()]);
    }
}
