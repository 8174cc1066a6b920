package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a suggest command's suggestions to the callback; a failed request gives none.
 */
class SuggestionResultListener implements CommandListener {
    final SuggestionProvider provider;
    final SuggestionCallback callback;

    SuggestionResultListener(SuggestionProvider provider, SuggestionCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(SearchCommand command, CommandState state, SearchQuery data) {
    }

    @Override
    public void onError(SearchCommand command, SearchError error, SearchQuery data) {
        callback.onSuggestionsReceived(provider, new ArrayList<Suggestion>(), data);
    }

    @Override
    public void onStart(SearchCommand command, SearchQuery data) {
    }

    @Override
    public void onResult(SearchCommand command, SearchResult result, SearchQuery data) {
        callback.onSuggestionsReceived(provider, (List<Suggestion>) result.getItems(), data);
    }
}
