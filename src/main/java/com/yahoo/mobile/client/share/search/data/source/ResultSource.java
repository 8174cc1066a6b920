package com.yahoo.mobile.client.share.search.data.source;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.suggest.CommandListener;
import com.yahoo.mobile.client.share.search.suggest.CommandState;
import com.yahoo.mobile.client.share.search.suggest.SearchCommand;
import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;

/**
 * Runs one search command for a content page and hands its result or error to the page, while
 * the page still waits for this source.
 */
public class ResultSource implements CommandListener {
    private final ContentFragment fragment;

    public ResultSource(ContentFragment fragment) {
        this.fragment = fragment;
    }

    public void load(SearchCommand command) {
        command.setListener(this);
        command.execute();
    }

    @Override
    public void onStateChanged(SearchCommand command, CommandState state, SearchQuery data) {
    }

    @Override
    public void onStart(SearchCommand command, SearchQuery data) {
    }

    @Override
    public void onResult(SearchCommand command, SearchResult result, SearchQuery data) {
        if (fragment.isCurrentSource(this)) {
            fragment.onResultsChanged(this, result, data);
        }
    }

    @Override
    public void onError(SearchCommand command, SearchError error, SearchQuery data) {
        if (fragment.isCurrentSource(this)) {
            fragment.onResultsUpdated(this, error, data);
        }
    }
}
