/*
 * Base class for parsed backend responses. The constructor removes the results and json envelope,
 * keeps the inner object in json for subclass constructors, and then reads an optional Market
 * section. Envelope problems throw EycException. A malformed or invalid Market section is only
 * logged, and getMarket then returns null.
 */
package com.yahoo.mobile.client.share.eyc.model;

import android.util.Log;

import com.yahoo.mobile.client.share.cache.EycException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for Application and Site responses.
 */
public abstract class EycResponse <T extends AppInfo> {

    private MarketInfo marketInfo;
    protected final JSONObject json;

    public EycResponse(JSONObject response) throws EycException {
        this.json = unwrapResults(response);
        // Runs before any subclass code, so json is already set when subclasses parse their own
        // sections.
        parseMarket(json);
    }

    private void parseMarket(JSONObject json) {
        if (json.has("Market")) {
            try {
                JSONObject jsonMarket = json.getJSONObject("Market");
                marketInfo =
                        new MarketInfo(jsonMarket);
            } catch (JSONException e) {
                Log.w("YMC - YMCClient", "Can not parse the 'Market' part in the EYC payload", e);
            } catch (EycException ex) {
                Log.w("YMC - YMCClient", "Invalid 'Market' part in the EYC payload", ex);
            }
        }
    }

    private JSONObject unwrapResults(JSONObject json) throws EycException {
        JSONObject result = null;
        try {
            // Example: {"results":{"json":{...}}} gives the inner object; null input or a missing
            // results key throws.
            if(json == null || !json.has("results")) {
                throw new EycException("Can not find the 'results' part in the EYC payload");
            }

            result = json.getJSONObject("results");
            if(!result.has("json")) {
                throw new EycException("Can not find the 'json' part in the EYC payload");
            }

            // getJSONObject throws JSONException when the value is not an object, so such payloads
            // end in the catch below.
            result = result.getJSONObject("json");
            if(result == null) {
                throw new EycException("Can not find the 'json' part in the EYC payload.");
            }
        } catch (JSONException e) {
            Log.e("AbstractEYCResponse", "Can not parse the EYC payload", e);
            // The parse cause is logged here and is not attached to the thrown exception.
            throw new EycException("Can not parse the EYC payload");
        }
        return result;
    }

    public MarketInfo getMarket() {
        return marketInfo;
    }
}
