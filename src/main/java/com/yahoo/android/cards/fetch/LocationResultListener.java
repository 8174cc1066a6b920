package com.yahoo.android.cards.fetch;

import android.content.Context;

import com.yahoo.android.cards.util.Logger;

import org.json.JSONObject;

/**
 * Handles the result of the location lookup and then parses the card payload.
 */
class LocationResultListener implements CardRequestListener {
    final BackendClientListener owner;
    final Context context;
    final JSONObject payload;

    LocationResultListener(BackendClientListener owner, Context context, JSONObject payload) {
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void onSuccess(CardRequest source, JSONObject body, boolean cache) {
        if (owner.updateLocation(source, body)) {
            // Expire the weather payload so it is fetched again
            PayloadDiskCacheWriter.expirePayload("weather");
        }

        // Expire the local payload as well
        PayloadDiskCacheWriter.expirePayload("local");

        // Parse the card payload
        owner.parseCards(context, payload, true);
    }

    @Override
    public void onError(CardRequest source, int sc, Exception e) {
        // Only logs; the held payload is not parsed when the lookup fails.
        Logger.logError("Cards - BackendClientListener", "Could not retrieve WOE ID from Location API");
    }
}
