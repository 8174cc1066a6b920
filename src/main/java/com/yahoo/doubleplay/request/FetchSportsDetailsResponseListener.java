/*
 * Parses the sports feed response into a ContentFeed and hands it to its generator's
 * processContents, which stores the articles and posts the stream size. parse always returns null.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentFeed;

import org.json.JSONObject;

class FetchSportsDetailsResponseListener implements ContentParser {
    final FetchSportsDetailsRequestGenerator owner;

    FetchSportsDetailsResponseListener(FetchSportsDetailsRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {
        final ContentFeed contentFeed = ContentFeed.fromJson(response);
        owner.processContents(contentFeed);
        return null;
    }
}
