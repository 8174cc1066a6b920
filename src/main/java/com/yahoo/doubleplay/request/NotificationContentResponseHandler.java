/*
 * Turns a notification content reply into a list of Content. A non-empty list is saved into the
 * generator's stream and a PositiveResultEvent is posted. An empty list posts a
 * NegativeResultEvent, and nothing is written.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.NegativeResultEvent;
import com.yahoo.doubleplay.io.events.PositiveResultEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.ContentFeed;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

class NotificationContentResponseHandler
        implements ContentParser {
    final NotificationContentRequestGenerator generator;

    NotificationContentResponseHandler(NotificationContentRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public com.yahoo.doubleplay.model.Tagged parse(JSONObject json) {
        List<Content> contents = ContentFeed.fromJson(json).getContents();
        if (contents.isEmpty()) {
            EventBus.getDefault().post(new NegativeResultEvent());
        } else {
            // The items are saved with a null third argument, unlike the stream handlers, which
            // pass the reply's moreItems.
            this.generator.provider.saveStream(this.generator.streamId, contents, null);

            EventBus.getDefault().post(new PositiveResultEvent());
        }
        return null;
    }
}
