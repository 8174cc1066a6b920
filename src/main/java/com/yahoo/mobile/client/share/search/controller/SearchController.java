package com.yahoo.mobile.client.share.search.controller;

import android.location.Location;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/**
 * Holds the state that new queries start from: the user's last known location (null when none),
 * the current query and the executor that runs it (the search screen while it is shown).
 */
public class SearchController {
    private Location location;
    private SearchQuery query;
    private SearchExecutor searchExecutor;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** Null until a query is set. */
    public SearchQuery getQuery() {
        return query;
    }

    /** Starts a new query (first page) with the given text. */
    public void setQuery(String text) {
        query = new SearchQuery();
        query.setText(text);
    }

    public SearchExecutor getSearchExecutor() {
        return searchExecutor;
    }

    public void setSearchExecutor(SearchExecutor searchExecutor) {
        this.searchExecutor = searchExecutor;
    }
}
