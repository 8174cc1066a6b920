/*
 * Parses a sports feed reply and inserts its items and moreItems under the filters' cache key. It
 * then posts a sticky flag event when refreshing or when the stream had no inflated items, and a
 * plain flag event otherwise.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.FiltersFlagEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.content.ContentResponse;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class RefreshSportsStreamResponseHandler
        implements ContentParser {
    final RefreshSportsStreamRequestGenerator generator;

    RefreshSportsStreamResponseHandler(RefreshSportsStreamRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public com.yahoo.doubleplay.model.Tagged parse(JSONObject json) {
        String key = this.generator.filters.getCacheKey();
        ContentResponse response = this.generator.parseResponse(json);

        // This is computed before insertStream, so the count reflects the stream as it was before
        // this reply. When refreshing is true, the short-circuit skips the count.
        boolean shouldRemove = (this.generator.refreshing) || (this.generator.isStreamCached(key));

        this.generator.provider.insertStream(key, response.contents, response.moreItems, false, this.generator.refreshing);
        if (shouldRemove) {
            EventBus.getDefault().postSticky(new FiltersFlagStickyEvent(this.generator.filters, this.generator.showLoader));
        } else {
            EventBus.getDefault().post(new FiltersFlagEvent(this.generator.filters, this.generator.showLoader));
        }
        return null;
    }
}
