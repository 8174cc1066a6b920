/*
 * Callback for a CardRequest's outcome; cached tells whether the JSON came from the disk cache
 * rather than the network.
 */
package com.yahoo.android.cards.fetch;

import org.json.JSONObject;

public interface CardRequestListener {
    public void onSuccess(CardRequest source, JSONObject json, boolean cached);
    public void onError(CardRequest source, int sc, Exception e);
}
