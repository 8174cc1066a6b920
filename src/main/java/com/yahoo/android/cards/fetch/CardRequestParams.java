/*
 * Keeps request parameter values in memory and mirrors them to shared preferences under a prefixed
 * key, so they can be reloaded after the in-memory map is lost. lat and lon are never stored;
 * getParam reads them live from the backend location.
 */
package com.yahoo.android.cards.fetch;

import java.util.HashMap;
import java.util.Map;

/**
 * Container for the Card Request parameters
 *
 */
public class CardRequestParams {
    public final Map<String, String> params = new HashMap<String, String>();

    public void putParam(String key, String value) {
        // A null key or value is ignored, so a null cannot clear a parameter; removeParam does
        // that.
        if (key != null && value != null) {
            params.put(key, value);
            CardManager.getInstance().getPrefs().edit().putString("yahoocards.card_request_params_prefix"
                    + key, value).apply();
        }
    }

    public void removeParam(String key) {
        params.remove(key);
        CardManager.getInstance().getPrefs().edit().remove("yahoocards.card_request_params_prefix"
                + key).apply();
    }

    public String getParam(String key) {
        String prefParamValue;
        if ("lat".equals(key)) {
            prefParamValue = CardManager.getInstance().getBackend().getLocation() == null ? null
                    : String.valueOf(CardManager.getInstance().getBackend().getLocation().getLatitude());
        } else if ("lon".equals(key)) {
            prefParamValue = CardManager.getInstance().getBackend().getLocation() == null ? null
                    : String.valueOf(CardManager.getInstance().getBackend().getLocation().getLongitude());
        } else {
            // On a miss the value is read from preferences and put in the map even when it is
            // null. Because get still returns null then, the next call reads preferences again.
            prefParamValue = params.get(key);
            if (prefParamValue == null) {
                prefParamValue = CardManager.getInstance().getPrefs()
                        .getString("yahoocards.card_request_params_prefix" + key, null);
                params.put(key, prefParamValue);
            }
        }
        return prefParamValue;
    }
}
