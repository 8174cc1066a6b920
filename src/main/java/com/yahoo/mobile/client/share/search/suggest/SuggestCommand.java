package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;

import com.yahoo.mobile.client.share.search.common.CrumbParser;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.Suggestion;
import com.yahoo.mobile.client.share.search.util.Logger;
import com.yahoo.mobile.client.share.search.util.SearchUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Asks the suggest service for the completions of the query's text ({"r": [{"k": text}]}); the
 * answer also renews the crumbs.
 */
public class SuggestCommand extends SearchCommand {
    private static final String TAG = SuggestCommand.class.getSimpleName();

    public SuggestCommand(Context context, SearchQuery query) {
        super(context, query);
    }

    @Override
    public int getCommandType() {
        return 17;
    }

    @Override
    public String buildUrl() {
        return SearchUrls.buildSearchRequestUrl(context, query);
    }

    @Override
    public SearchResult parseResponse(String result) {
        ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
        SearchUrls.setCrumbs(CrumbParser.parseCrumbs(result));
        try {
            JSONArray items = new JSONObject(result).optJSONArray("r");
            for (int i = 0; items != null && i < items.length(); i++) {
                suggestions.add(new Suggestion(items.getJSONObject(i).getString("k"), null, 0));
            }
        } catch (JSONException e) {
            Logger.log(TAG, "unreadable suggestions: " + e.getMessage());
        }
        return new SearchResult(suggestions);
    }

    @Override
    protected String getQueueName() {
        return "SUGGEST_QUEUE";
    }
}
