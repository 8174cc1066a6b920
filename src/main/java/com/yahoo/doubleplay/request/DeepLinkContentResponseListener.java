/*
 * Turns the deep-link response into a content feed, saves it to the owner's store and reports the
 * outcome on the default EventBus.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.EmptyEvent;
import com.yahoo.doubleplay.io.events.PlaceholderEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;

import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class DeepLinkContentResponseListener implements ContentParser {
    final DeepLinkContentRequestGenerator owner;

    DeepLinkContentResponseListener(DeepLinkContentRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {
        ContentFeed feed = ContentFeed.fromJson(response);
        List<Content> contents = feed.getContents();
        // An empty feed posts PlaceholderEvent and stores nothing.
        if (contents.isEmpty()) {
            EventBus.getDefault().post(new PlaceholderEvent());
        } else {
            // The whole list is saved under the category of the first item, even if later items
            // carry other categories.
            owner.store.saveStream(feed.getContents().get(0).getCategory(), contents, null);
            EventBus.getDefault().post(new EmptyEvent());
        }
        return null;
    }
}
