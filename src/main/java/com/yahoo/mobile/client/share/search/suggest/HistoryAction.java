/*
 * Picks the URL a HistoryCommand builds and whether it needs a crumb.
 */
package com.yahoo.mobile.client.share.search.suggest;

public enum HistoryAction {
    ADD_S,
    ADD_C,
    DELETE_ALL,
    GET_CRUMB
};
