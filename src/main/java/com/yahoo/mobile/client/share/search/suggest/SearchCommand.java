package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.mobile.client.share.search.SearchError;
import com.yahoo.mobile.client.share.search.api.RequestExecutor;
import com.yahoo.mobile.client.share.search.api.ResponseCallback;
import com.yahoo.mobile.client.share.search.api.ResponseParser;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.util.SearchUrls;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One request to the search service: the subclass builds the url and parses the body; the command
 * runs it on the component factory's RequestExecutor and reports to its CommandListener on the
 * main thread. A command that needs a crumb first fetches the crumbs with a GET_CRUMB
 * HistoryCommand.
 */
public abstract class SearchCommand implements ResponseCallback<String>, ResponseParser<String> {
    protected final Context context;
    protected final SearchQuery query;
    CommandListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SearchCommand(Context context, SearchQuery query) {
        this.context = context;
        this.query = query;
    }

    public abstract int getCommandType();

    public abstract String buildUrl();

    public abstract SearchResult parseResponse(String result);

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }

    public SearchQuery getQuery() {
        return query;
    }

    protected boolean isWriteRequest() {
        return false;
    }

    protected boolean needsCrumb() {
        return false;
    }

    protected String getQueueName() {
        return "SEARCH_QUEUE";
    }

    /** Reports the failed result code to the listener. */
    protected void handleError(int resultCode) {
        notifyState(CommandState.ERROR);
        if (listener != null) {
            listener.onError(this, new SearchError(resultCode, 0, null), query);
        }
    }

    public void execute() {
        if (needsCrumb() && SearchUrls.getCrumbs() == null) {
            HistoryCommand crumbCommand = new HistoryCommand(context, query, HistoryAction.GET_CRUMB);
            crumbCommand.setListener(new CommandListenerAdapter(this));
            crumbCommand.execute();
            return;
        }
        notifyState(CommandState.STARTING);
        if (listener != null) {
            listener.onStart(this, query);
        }
        RequestExecutor executor = ImageManager.getComponentFactory().getRequestExecutor(context);
        // Volley's methods: 0 is GET, 1 is POST.
        executor.execute(buildUrl(), isWriteRequest() ? 1 : 0, null, null, this, this, 5000, getQueueName());
        notifyState(CommandState.REQUEST_MADE);
    }

    @Override
    public String parse(byte[] responseBytes, Map<String, String> responseHeaders) {
        return responseBytes == null ? null : new String(responseBytes, StandardCharsets.UTF_8);
    }

    @Override
    public void onSuccess(String response) {
        notifyState(CommandState.RESPONSE_RECEIVED);
        SearchResult result = parseResponse(response);
        notifyState(CommandState.PARSING_DONE);
        if (listener != null) {
            listener.onResult(this, result, query);
        }
    }

    @Override
    public void onError(SearchError error) {
        Throwable cause = error.getCause();
        int code = error.getCode();
        if (cause instanceof com.android.volley.VolleyError && ((com.android.volley.VolleyError) cause).networkResponse != null) {
            code = ((com.android.volley.VolleyError) cause).networkResponse.statusCode;
        }
        handleError(code);
    }

    private void notifyState(CommandState state) {
        handler.post(new StateNotifier(this, state, query));
    }
}
