/*
 * Parses a stream reply, stores side data through the generator's provider, then takes one of two
 * paths. A paginated load appends the articles and posts the resulting StreamSizeEvent. Any other
 * load inserts the stream and posts a sticky or plain flag event.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.FiltersFlagEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.events.StreamSizeEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.content.ContentResponse;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class StreamResponseHandler
        implements ContentParser {
    final StreamRequestGenerator generator;

    StreamResponseHandler(StreamRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public com.yahoo.doubleplay.model.Tagged parse(JSONObject json) {
        String key = this.generator.filters.getCacheKey();
        ContentResponse response = this.generator.parseResponse(json);

        // This is evaluated before any write, so the inflated-item count reflects the stream
        // before this reply. An initial load skips the count. The value is used only on the
        // non-paginated path.
        boolean shouldRemove = (this.generator.isInitialLoad) || (this.generator.isStreamCached(key));

        this.generator.provider.insertPolls(response.commentInfos);

        this.generator.provider.insertAuthorAliases(response.polls);
        this.generator.provider.insertAuthorData(response.authors);
        if (this.generator.isPaginated) {
            // Paginated replies post no flag event, so subscribers see only the new size.
            int size = this.generator.provider.insertArticlesForStream(key, response.contents);
            EventBus.getDefault().post(new StreamSizeEvent(size, this.generator.filters));
        } else {
            this.generator.provider.insertStream(key, response.contents, response.moreItems, false, this.generator.keepExisting);
            if (shouldRemove) {
                EventBus.getDefault().postSticky(new FiltersFlagStickyEvent(this.generator.filters, this.generator.notifyFlag));
            } else {
                EventBus.getDefault().post(new FiltersFlagEvent(this.generator.filters, this.generator.notifyFlag));
            }
        }
        return null;
    }
}
