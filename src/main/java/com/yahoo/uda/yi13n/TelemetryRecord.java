/*
 * Pairs a telemetry type code with a data string and converts it to and from a JSON object with
 * the keys telemtype and data.
 */
package com.yahoo.uda.yi13n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Telemetry logging records all telemetry data related to logging behavior.
 */
public class TelemetryRecord  {

    private TelemetryEventType telemetryType;
    private String data = "";

    public TelemetryRecord(TelemetryEventType telemetryType, String data) {
        this.telemetryType = telemetryType;
        this.data = data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A failing put is only printed, so the returned object may lack keys.
        try {
            json.put("telemtype", telemetryType.getCode());
            json.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static TelemetryRecord fromJson(JSONObject json) {
        int telemType = 0;
        String data = "";
        // A missing or wrong-typed key stops parsing: values read before it are kept, and the rest
        // stay 0 and empty.
        try {
            telemType = json.getInt("telemtype");
            data = json.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new TelemetryRecord(TelemetryEventType.fromCode(telemType), data);
    }

}
