/*
 * Hands the details response to its generator. The generator parses it into a ContentFeed and
 * stores it against the pendingItems recorded by its last buildRequest. parse always returns null.
 */
package com.yahoo.doubleplay.request;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentFeed;

import org.json.JSONObject;

class FetchDetailsResponseListener implements ContentParser {
    final FetchDetailsRequestGenerator owner;

    FetchDetailsResponseListener(FetchDetailsRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {
        ContentFeed contentFeed = owner.parseContents(response);
        owner.processContents(owner.pendingItems, contentFeed);
        return null;
    }
}
