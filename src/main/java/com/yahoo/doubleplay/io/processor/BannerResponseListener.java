/*
 * Handles the banner JSON. It reads items.result, parses only the first element into a
 * BreakingNewsAlert, stores it through the provider and broadcasts a notification update carrying
 * the alert's uuid. An empty result array broadcasts the no-notification action instead. Parse
 * failures inside handleResponse are caught and logged, and nothing is broadcast then.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerResponseListener implements Response.Listener {

    final BannerProcessor processor;
    final StreamDao provider;
    final Context context;

    BannerResponseListener(BannerProcessor processor,
                                                      StreamDao provider,
                                                      Context context) {
        this.processor = processor;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here, outside the try in
        // handleResponse.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        try {
            List<BreakingNewsAlert> breakingNewsList = new ArrayList<>();
            // org.json's getJSONObject throws JSONException when items is missing; the catch below
            // logs it and nothing is broadcast.
            JSONObject itemObj = response.getJSONObject("items");
            if (itemObj != null) {
                JSONArray results = itemObj.getJSONArray("result");
                if (results != null && results.length() > 0) {
                    // Only the first result is used. With three results, the second and third are
                    // ignored.
                    JSONObject firstItem = results.getJSONObject(0);
                    BreakingNewsAlert alert = new BreakingNewsAlert();
                    alert.parseJson(firstItem);
                    if (alert != null) {
                        breakingNewsList.add(alert);
                        // write
                        provider.updateArticles(breakingNewsList);
                        processor.broadcastNotificationUpdate(context, alert.getUuid());
                    }
                } else {
                    processor.broadcastNoNotification(context);
                }
            }
        } catch (Exception e) {
            Log.e(BannerProcessor.TAG, String.format("Unable to parse data due to: %s", e.getMessage()));
        }
    }
}
