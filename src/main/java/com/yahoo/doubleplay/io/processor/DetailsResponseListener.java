/*
 * Parses the details response into a ContentFeed. An empty contents list posts a negative result;
 * otherwise the contents are saved under the requested uuid and then a positive result is posted.
 */
package com.yahoo.doubleplay.io.processor;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.List;

import org.json.JSONObject;

class DetailsResponseListener implements Response.Listener {

    final DetailsProcessor processor;
    final StreamDao provider;
    final String uuid;

    DetailsResponseListener(DetailsProcessor processor,
                                                       StreamDao provider, String uuid) {
        this.processor = processor;
        this.provider = provider;
        this.uuid = uuid;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        ContentFeed feed = ContentFeed.fromJson(response);
        List<Content> contents = feed.getContents();
        if (contents.isEmpty()) {
            processor.postResult(false);
        } else {
            // Saving comes before the positive event, so the contents are already stored when
            // subscribers receive it.
            provider.saveStream(uuid, contents, null);
            processor.postResult(true);
        }
    }
}
