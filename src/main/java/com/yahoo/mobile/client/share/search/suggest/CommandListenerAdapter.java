/*
 * Chains a stored command after another one it observes. When the observed command delivers any
 * result, including null, the stored command is executed; an observed error is passed to the
 * stored command's listener. Start and state changes are ignored.
 */
package com.yahoo.mobile.client.share.search.suggest;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;

class CommandListenerAdapter implements CommandListener {

    final SearchCommand command;

    CommandListenerAdapter(SearchCommand beforeRun) {
        command = beforeRun;
    }

    @Override
    public void onStateChanged(SearchCommand command,
            CommandState state,
            SearchQuery data) {

    }

    @Override
    public void onError(SearchCommand command,
            SearchError error,
            SearchQuery data) {
        // The error is reported as the stored command's, not the failing one's, and is dropped
        // when the stored command has no listener.
        if (this.command.listener != null) {
            this.command.listener.onError(this.command, error, data);
        }
    }

    @Override
    public void onResult(SearchCommand command,
            SearchResult result,
            SearchQuery data) {
        this.command.execute();
    }

    @Override
    public void onStart(SearchCommand command, SearchQuery data) {
    }

}
