/*
 * Fetches one card's payload from the disk cache or over the network, and stores each network
 * response back into the cache. run checks the card config. Unless forceNetwork is set, it serves
 * cached data when offline or unexpired; otherwise it defers to CardRequest.run, which calls
 * buildUrl and later onResponse or onFailure. On a network failure without forceNetwork, cached
 * data is delivered as a fallback with the cached flag set.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardDataDownloader extends CardRequest {
    private String url;
    private String type;
    private JSONArray parameters;
    private boolean forceNetwork;

    public CardDataDownloader(Context context, JSONObject card_config, boolean forceNetwork, CardRequestListener listener) {
        super(context, listener);

        // Missing keys become empty strings, which run treats as invalid and reports to the
        // listener as a 404 error without making a request.
        url = card_config.optString("url", "");
        type = card_config.optString("type", "");
        // Holds the names of request parameters to append to the URL; it is null when absent,
        // which buildUrl tolerates.
        parameters = card_config.optJSONArray("parameters");
        this.forceNetwork = forceNetwork;
    }

    @Override
    protected void onResponse(JSONObject data) {
        Logger.logInfo("v2", type + " CardDataDownloader fetched card and writing to Cache");
        // writePayload runs synchronously, so the payload is on disk before the listener is
        // notified.
        PayloadDiskCacheWriter cacheWriter = new PayloadDiskCacheWriter(data);
        cacheWriter.writePayload();

        super.onResponse(data);
    }

    @Override
    protected void onFailure(int status, Exception e) {
        Logger.logInfo("v2", status + " error received fetching card data from cache");
        if (forceNetwork) {
            super.onFailure(status, e);
        } else {
            // fall back to the cached card data if there is any
            JSONObject cache = readCachedData();
            if (cache != null) {
                // The third argument true marks the data as cached, so the listener can tell a
                // fallback from a fresh network result.
                callback.onSuccess(this, cache, true);
            } else {
                super.onFailure(status, e);
            }
        }
    }

    @Override
    public void run() {
        boolean usingCache = false;

        if (!Utils.isEmptyString(url) && !Utils.isEmptyString(type)) {
            if (!forceNetwork) {
                // Always use cache when offline, otherwise check if data has expired.
                if (!isNetworkAvailable() || !PayloadDiskCacheReader.isPayloadExpired(type)) {
                    JSONObject data = readCachedData();
                    if (data != null) {
                        usingCache = true;
                        callback.onSuccess(this, data, true);
                    }
                }
            }


            if (!usingCache) {
                Logger.logInfo("v2", type + " -------- fetching card data from Network");
                super.run();
            }
        } else {
            callback.onError(this, 404, new IllegalArgumentException());
        }
    }

    @Override
    protected String buildUrl() {
        Uri.Builder url = Uri.parse(this.url).buildUpon();

        if (parameters != null) {
            for (int i = 0; i < parameters.length(); i++) {
                // Missing or empty names are skipped, and so are names with no known value. For
                // example, names lat and zip with no location and a stored zip of 10001 yield only
                // zip=10001.
                String param = parameters.optString(i, null);
                if (!Utils.isEmptyString(param)) {
                    String value = requestParams.getParam(param);
                    if (!Utils.isEmptyString(value)) {
                        url.appendQueryParameter(param, value);
                    }
                }
            }
        }

        return url.build().toString();
    }

    private JSONObject readCachedData() {
        PayloadDiskCacheReader cacheReader = new PayloadDiskCacheReader();
        Logger.logInfo("v2", type + " -------- reading cached card data");
        return cacheReader.readPayload(type);
    }
}
