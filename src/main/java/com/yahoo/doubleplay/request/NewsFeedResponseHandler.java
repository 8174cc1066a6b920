/*
 * Parses a news feed reply and writes its articles under the filters' cache key, using the removal
 * choice made here. It then stores polls and author data. It posts a sticky flag event when the
 * stream was replaced, or a plain flag event otherwise.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.FiltersFlagEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentResponse;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class NewsFeedResponseHandler
        implements ContentParser {
    final NewsFeedRequestGenerator generator;

    NewsFeedResponseHandler(NewsFeedRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public Tagged parse(JSONObject json) {
        String key = this.generator.filters.getCacheKey();
        ContentResponse response = this.generator.parseResponse(json);

        // This is decided before insertStream. A refresh skips isStreamCached and its count.
        boolean shouldRemove = (this.generator.isRefresh) || (this.generator.isStreamCached(key));

        // shouldRemove is passed as insertStream's removal argument and also picks the event type
        // below, so both follow the same decision.
        this.generator.provider.insertStream(key, response.contents, response.moreItems, shouldRemove, this.generator.includeAll);
        this.generator.provider.insertPolls(response.commentInfos);
        this.generator.provider.insertAuthorData(response.authors);
        if (shouldRemove) {
            // The event is posted sticky so that a subscriber registering after this reply still
            // receives the flag.
            EventBus.getDefault().postSticky(new FiltersFlagStickyEvent(this.generator.filters, this.generator.showLoader));
        } else {
            EventBus.getDefault().post(new FiltersFlagEvent(this.generator.filters, this.generator.showLoader));
        }
        return null;
    }
}
