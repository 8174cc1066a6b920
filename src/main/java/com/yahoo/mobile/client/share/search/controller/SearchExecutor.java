package com.yahoo.mobile.client.share.search.controller;

/**
 * Runs the controller's current query.
 */
public interface SearchExecutor {
    void execute();
}
