/*
 * Parses a feature-card reply through the generator's parseResponse and stores its side data
 * through the generator's provider. When articles came back, it replaces the stream under the
 * filters' featured key and posts a FiltersCountEvent with a count of 0.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.events.FiltersCountEvent;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.content.ContentResponse;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class FeatureCardResponseHandler
        implements ContentParser {
    final FeatureCardRequestGenerator generator;

    FeatureCardResponseHandler(FeatureCardRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public com.yahoo.doubleplay.model.Tagged parse(JSONObject json) {
        String key = this.generator.filters.getFeaturedKey();
        ContentResponse response = this.generator.parseResponse(json);
        this.generator.provider.insertPolls(response.commentInfos);
        this.generator.provider.insertAuthorAliases(response.polls);
        this.generator.provider.insertAuthorData(response.authors);
        // With a null or empty contents list the cached stream is left intact and no event is
        // posted. The old article is deleted only when a replacement exists.
        if ((response.contents != null) && (response.contents.size() > 0)) {
            this.generator.provider.deleteArticle(key);
            this.generator.provider.insertStream(key, response.contents, null, false, true);
            EventBus.getDefault().post(new FiltersCountEvent(this.generator.filters, 0));
        }
        return null;
    }
}
