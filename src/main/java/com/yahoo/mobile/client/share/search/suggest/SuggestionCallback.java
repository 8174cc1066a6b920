package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.Suggestion;

import java.util.List;

/**
 * Told when suggestions arrive and when the user picks one. suggestionString names the action:
 * "search_query" searches the suggestion's text.
 */
public interface SuggestionCallback {
    boolean onSuggestionSelected(SuggestionProvider suggestionProvider, int viewType, Suggestion selectedSuggestion,
            String suggestionString, SearchQuery query);

    void onSuggestionsReceived(SuggestionProvider suggestionProvider, List<Suggestion> suggestions, SearchQuery query);
}
