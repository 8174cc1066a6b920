/*
 * Reads travel figures out of a directions JSON reply nested under ResultSet, Result and
 * yahoo_driving_directions, and exposes the traffic-aware total time.
 */
package com.yahoo.android.cards.model;

import com.yahoo.android.cards.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for processing driving directions output from GWS.
 */
public class DrivingDirectionsResponse {

    private float totalDistance;
    private float totalTime;
    private float totalTimeWithTraffic;

    /**
     * Create the object with the JSON output from GWS.
     */
    public DrivingDirectionsResponse(JSONObject jsonObject) {
        JSONObject yahooDrivingDirections = null;
        try {
            yahooDrivingDirections = jsonObject.getJSONObject("ResultSet").getJSONObject("Result").getJSONObject("yahoo_driving_directions");
        } catch (JSONException e) {
            Logger.logInfo("GwsDirectionsResponse", "Invalid GWS response", e);
        }

        // When the nested path is missing, the error is logged and all three values stay 0. A
        // missing key parses its default "0" to 0.0, while a value that is present but not numeric
        // throws NumberFormatException out of the constructor.
        if (yahooDrivingDirections != null) {
            totalDistance = Float.parseFloat(yahooDrivingDirections.optString("total_distance", "0"));
            totalTime = Float.parseFloat(yahooDrivingDirections.optString("total_time", "0"));
            totalTimeWithTraffic = Float.parseFloat(yahooDrivingDirections.optString("total_time_with_traffic", "0"));
        }
    }

    public float getTotalTimeWithTraffic() {
        return totalTimeWithTraffic;
    }
}
