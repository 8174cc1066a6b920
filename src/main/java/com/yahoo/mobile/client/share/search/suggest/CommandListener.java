/*
 * Callbacks through which a SearchCommand reports its start, each CommandState stage, an error or
 * its parsed result, each time with the command and its SearchQuery. StateNotifier delivers state
 * changes only when the command's listener is non-null.
 */
package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;

/**
 * A client of the network can be notified of how these requests go.
 */
public interface CommandListener {

    public void onStateChanged(SearchCommand command,
            CommandState state,
            SearchQuery data);

    public void onError(SearchCommand command,
            SearchError error,
            SearchQuery data);

    public void onStart(SearchCommand command, SearchQuery data);

    public void onResult(SearchCommand command,
            SearchResult result,
            SearchQuery data);

}
