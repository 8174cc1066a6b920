package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/**
 * A source of suggestions for what the user is typing.
 */
public interface SuggestionProvider {
    /** Asks for the suggestions for the query; they come back through callback.onSuggestionsReceived. */
    void requestSuggestions(SearchQuery query, SuggestionCallback callback);
}
