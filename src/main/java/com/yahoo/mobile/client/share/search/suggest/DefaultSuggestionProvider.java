package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

/**
 * Suggestions from the search service: the user's history and the completions of the typed text.
 */
public class DefaultSuggestionProvider implements SuggestionProvider {
    private final Context context;

    public DefaultSuggestionProvider(Context context) {
        this.context = context;
    }

    @Override
    public void requestSuggestions(SearchQuery query, SuggestionCallback callback) {
        SuggestCommand command = new SuggestCommand(context, query);
        command.setListener(new SuggestionResultListener(this, callback));
        command.execute();
    }
}
