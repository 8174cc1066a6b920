package com.yahoo.mobile.client.share.android.network;

import com.yahoo.mobile.client.share.android.graph.GraphContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The identification every app graph request carries.
 */
public class RequestParams {

    /**
     * Adds the api key, the app id and, if asked for, the device id to the payload.
     */
    public JSONObject buildParams(GraphContext session, JSONObject payload, boolean withDeviceId) {
        JSONObject params = payload != null ? payload : new JSONObject();
        try {
            params.put("api_key", session.getApiKey());
            params.put("app_id", session.getContext().getPackageName());
            if (withDeviceId) {
                params.put("device_id", session.fetchSnoopyId());
            }
        } catch (JSONException e) {
            // keys are plain strings
        }
        return params;
    }

    public Map<String, String> buildHeaders(GraphContext session) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("X-Api-Key", session.getApiKey());
        return headers;
    }
}
