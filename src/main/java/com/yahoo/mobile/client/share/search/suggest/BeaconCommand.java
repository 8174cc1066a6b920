/*
 * Sends a request to a URL the caller supplies and ignores the reply: buildUrl returns the URL
 * unchanged and parseResponse always returns null, so no result is produced. The query passed to
 * SearchCommand is null.
 */
package com.yahoo.mobile.client.share.search.suggest;

import android.content.Context;

import com.yahoo.mobile.client.share.search.data.SearchResult;
import com.yahoo.mobile.client.share.search.util.Logger;

/**
 * A simple command that sends off a URL request.
 */
public class BeaconCommand extends SearchCommand {
    private final String url;

    public BeaconCommand(Context context, String url) {
        super(context, null);
        this.url = url;
    }

    @Override
    public int getCommandType() {
        return 19;
    }

    @Override
    public String buildUrl() {
        Logger.log("BeaconCommand", "<URL>=" + url);
        return url;
    }

    @Override
    public SearchResult parseResponse(String result) {
        return null;
    }
}
