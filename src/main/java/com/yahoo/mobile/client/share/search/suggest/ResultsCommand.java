package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;

import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.data.SearchQuery;
import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.data.VideoData;
import com.yahoo.mobile.client.share.search.util.Logger;
import com.yahoo.mobile.client.share.search.util.SearchUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of results for a query: the web results page (its html is the single item),
 * or the image or video results (JSON, one PhotoData or VideoData item each).
 */
public class ResultsCommand extends SearchCommand {
    public static final int WEB = 1;
    public static final int IMAGE = 2;
    public static final int VIDEO = 3;

    private static final String TAG = ResultsCommand.class.getSimpleName();

    private final int type;

    public ResultsCommand(Context context, SearchQuery query, int type) {
        super(context, query);
        this.type = type;
    }

    @Override
    public int getCommandType() {
        return type;
    }

    @Override
    public String buildUrl() {
        String url;
        if (type == IMAGE) {
            url = SearchUrls.buildImageUrl(context, query, query.getOffset(), SearchUrls.pageSize);
        } else if (type == VIDEO) {
            url = SearchUrls.buildResultsUrl(context, query);
        } else {
            url = SearchUrls.buildSearchUrl(context, query, query.getOffset(), true, true);
        }
        Logger.log(TAG, "<URL>=" + url);
        return url;
    }

    @Override
    public SearchResult parseResponse(String result) {
        ArrayList<Object> items = new ArrayList<Object>();
        if (type == WEB) {
            items.add(result);
            return new SearchResult(items);
        }
        try {
            JSONArray results = new JSONObject(result).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                String url = item.getString("url");
                if (type == IMAGE) {
                    PhotoData photo = new PhotoData(url, item.optInt("width"), item.optInt("height"),
                            item.optString("thumbnail", url), item.optInt("thumbnailWidth"),
                            item.optInt("thumbnailHeight"), item.optString("title"), 0, url, null);
                    items.add(photo);
                } else {
                    items.add(new VideoData(item.optString("title"), url, item.optString("source"),
                            item.optString("author"), item.optString("text")));
                }
            }
        } catch (JSONException e) {
            Logger.log(TAG, "unreadable results: " + e.getMessage());
        }
        return new SearchResult(items);
    }
}
