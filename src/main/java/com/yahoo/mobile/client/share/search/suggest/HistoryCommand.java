/*
 * Runs search-history requests on the suggest queue; the HistoryAction chooses the URL, the
 * parsing and the error handling. The three actions other than GET_CRUMB are write requests that
 * need a crumb. GET_CRUMB fetches crumbs and stores them in SearchUrls for later requests. A
 * failed DELETE_ALL shows a dialog whose retry button executes the same command again.
 */
package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;
import android.content.DialogInterface;

import com.yahoo.mobile.client.android.R;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.common.CrumbParser;
import com.yahoo.mobile.client.share.search.util.Crumbs;
import com.yahoo.mobile.client.share.search.util.DialogUtils;
import com.yahoo.mobile.client.share.search.util.Logger;
import com.yahoo.mobile.client.share.search.util.SearchUrls;

import java.util.ArrayList;

public class HistoryCommand extends SearchCommand {

    private static final String TAG = HistoryCommand.class.getSimpleName();

    private HistoryAction action;

    public HistoryCommand(Context context, SearchQuery data, HistoryAction action) {
        super(context, data);
        this.action = action;
    }

    @Override
    public int getCommandType() {
        return 18;
    }

    @Override
    public String buildUrl() {
        String url = null;

        // ADD_S and ADD_C share one add-URL builder and differ only in the 's' or 'c' passed to
        // it; a null action throws NullPointerException at this switch.
        switch (action) {
            case ADD_S:
                url = SearchUrls.buildAddUrl(context, query, 's');
                break;
            case ADD_C:
                url = SearchUrls.buildAddUrl(context, query, 'c');
                break;
            case DELETE_ALL:
                url = SearchUrls.buildDeleteAllUrl(context);
                break;
            case GET_CRUMB:
                url = SearchUrls.buildSuggestUrl(context);
                break;
        }

        Logger.log(TAG, "<URL>=" + url);

        return url;
    }

    @Override
    public SearchResult parseResponse(String result) {
        // Only GET_CRUMB yields a result: the parsed crumbs are stored in SearchUrls before being
        // returned as the single item of the result list.
        if (action == HistoryAction.GET_CRUMB) {
            Crumbs crumbs = CrumbParser.parseCrumbs(result);
            SearchUrls.setCrumbs(crumbs);
            ArrayList crumbsList = new ArrayList();
            crumbsList.add(crumbs);
            return new SearchResult(null, crumbsList);
        }
        return null;
    }

    @Override
    protected boolean isWriteRequest() {
        return action != HistoryAction.GET_CRUMB;
    }

    @Override
    protected void handleError(int resultCode) {
        if (action == HistoryAction.DELETE_ALL) {
            String title = context.getString(R.string.yssdk_clear_history_title);
            String okStr = context.getString(R.string.yssdk_request_error);
            DialogInterface.OnClickListener l = new ClearHistoryListener(this);
            DialogUtils.showAlertDialog(context, title, okStr, l);
        } else {
            super.handleError(resultCode);
        }
    }

    @Override
    protected boolean needsCrumb() {
        boolean needed = false;
        // The write cases set true and fall through to the default break, so GET_CRUMB leaves the
        // value false.
        switch (action) {
            case ADD_S:
            case ADD_C:
            case DELETE_ALL:
                needed = true;
            default:
                break;
        }
        return needed;
    }

    public void retry() {
        this.execute();
    }

    @Override
    protected String getQueueName() {
        return "SUGGEST_QUEUE";
    }

}
