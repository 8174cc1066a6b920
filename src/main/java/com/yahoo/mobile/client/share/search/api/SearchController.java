package com.yahoo.mobile.client.share.search.api;

/**
 * SearchView receives one of these through setSearchController.
 */
public interface SearchController {
    void reset();
    boolean isEnabled();
}
