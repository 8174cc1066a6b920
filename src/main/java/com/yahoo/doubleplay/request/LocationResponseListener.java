/*
 * Reads the first entry of the response's location.result array into a LocalNewsInfo and passes it
 * to its generator's processLocation.
 */
package com.yahoo.doubleplay.request;

import android.util.Log;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.LocalNewsInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class LocationResponseListener implements ContentParser {
    final LocationRequestGenerator owner;

    LocationResponseListener(LocationRequestGenerator owner) {
        this.owner = owner;
    }

    @Override
    public Tagged parse(final JSONObject response) {
        try {
            // Missing location or result keys throw and are logged below, as are parse errors;
            // processLocation is not called in those cases.
            JSONObject locationObj = response.getJSONObject("location");
            if (locationObj != null) {
                JSONArray results = locationObj.getJSONArray("result");
                // An empty result array is ignored; when there are several entries, only the first
                // is used.
                if (results != null && results.length() > 0) {
                    LocalNewsInfo localNewsInfo = new LocalNewsInfo();
                    localNewsInfo.parseJson(results.getJSONObject(0));
                    owner.processLocation(localNewsInfo);
                }
            }
        } catch (Exception e) {
            Log.e("LocationRequestGenerator", String.format("Unable to parse data due to: %s", e.getMessage()));
        }
        return null;
    }
}
