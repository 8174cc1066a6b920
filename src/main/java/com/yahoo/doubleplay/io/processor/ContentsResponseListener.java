/*
 * Volley success callback bound to one ContentInflateProcessor, a context and the requested items.
 * It casts the response to JSONObject, has the processor parse it, and passes the feed together
 * with the original item list to handleContents, which needs the list to find uuids that were not
 * returned.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.content.ContentFeed;

import java.util.List;

import org.json.JSONObject;

class ContentsResponseListener implements Response.Listener {

    final ContentInflateProcessor processor;
    final Context context;
    /**
     * The MoreItem list built in handleIntent. It is kept unchanged until the response arrives so
     * unresolved uuids can be computed from it.
     */
    final List ids;

    ContentsResponseListener(ContentInflateProcessor processor,
                                                        Context context, List ids) {
        this.processor = processor;
        this.context = context;
        this.ids = ids;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        ContentFeed feed = processor.parseContents(response);
        processor.handleContents(context, ids, feed);
    }
}
