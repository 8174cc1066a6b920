/*
 * Volley success callback bound to one SportsProcessor and context. It casts the response to
 * JSONObject, has the processor parse it into a ContentFeed and passes the feed to handleContents.
 * A response of any other type throws ClassCastException from onResponse.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.content.ContentFeed;

import org.json.JSONObject;

class SportsResponseListener implements Response.Listener {

    final SportsProcessor processor;
    final Context context;
    SportsResponseListener(SportsProcessor processor,
                                                      Context context) {
        this.processor = processor;

        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        ContentFeed feed = processor.parseContents(response);
        processor.handleContents(context, feed);
    }
}
