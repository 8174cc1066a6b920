package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.config.SearchControllerHolder;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.source.ResultSource;
import com.yahoo.mobile.client.share.search.suggest.SearchCommand;

/**
 * One page of the search screen. A page that shows results fetches them through a ResultSource
 * with the command that createCommand gives, and receives them in onResultsChanged (or the
 * error in onResultsUpdated).
 */
public abstract class ContentFragment extends Fragment {
    /** Argument holding the page's tab label. */
    public static final String ARG_TITLE = "title";

    protected ViewGroup rootView;
    /** Room left at the top for the search header. */
    protected int topPadding;
    protected ContentFragmentListener contentFragmentListener;
    private ResultSource resultSource;

    public abstract String getFragmentKey();

    public abstract void onResultsChanged(ResultSource source, SearchResult result, SearchQuery searchQuery);

    public abstract void onResultsUpdated(ResultSource source, SearchError error, SearchQuery searchQuery);

    public String getTitle() {
        return getArguments() == null ? "" : getArguments().getString(ARG_TITLE, "");
    }

    public int getScrollY() {
        return 0;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setContentFragmentListener(ContentFragmentListener listener) {
        contentFragmentListener = listener;
    }

    protected void onSuggestionStarted(String searchSource, int version) {
    }

    protected void onSuggestionStopped(String searchSource, int version) {
    }

    /** The request for this page's results, or null when the page fetches none. */
    protected SearchCommand createCommand(SearchQuery query) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page made after the search ran catches up with the current query.
        if (SearchControllerHolder.getController() != null && SearchControllerHolder.getController().getQuery() != null) {
            loadQuery(SearchControllerHolder.getController().getQuery());
        }
    }

    /** Fetches this page's results for the query; an answer to an earlier query is dropped. */
    public void loadQuery(SearchQuery query) {
        SearchCommand command = createCommand(query);
        if (command != null) {
            resultSource = new ResultSource(this);
            resultSource.load(command);
        }
    }

    /** True while source is the one that the last loadQuery started. */
    public boolean isCurrentSource(ResultSource source) {
        return source == resultSource && isAdded();
    }
}
