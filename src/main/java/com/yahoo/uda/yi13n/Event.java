/*
 * Holds one analytics event: its type, space id, a timestamp split into whole seconds and
 * milliseconds, its log level and payload, and optional error, location and telemetry data. One
 * constructor stamps the current time and the other takes an explicit time. toJson turns the event
 * into short keys and adds each optional section only when it is set, so a missing part is absent
 * from the output rather than written as null.
 */
package com.yahoo.uda.yi13n;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

	public Event(EventType type, long spaceId, LogLevel level, EventPayload params) {
		initWithCurrentTime(type, spaceId, level, params);
	}
	
	public Event(EventType type, long spaceId, LogLevel level, EventPayload params, int timeSec, int millis) {
		initFields(type, spaceId, level, params, timeSec, millis);
	}
	
	public void setLocation(LocationData location) {
		this.location = location;
	}
	
	public void setTelemetry(TelemetryRecord telemetry) {
		this.telemetry = telemetry;
	}
	
	private void initWithCurrentTime(EventType type, long spaceId, LogLevel level, EventPayload params) {
		long now = System.currentTimeMillis();
		// Splits epoch milliseconds into seconds and a remainder; for example, now = 5123 gives
		// timeSec 5 and millis 123.
		initFields(type, spaceId, level, params, (int)(now/1000), (int)(now%1000));
	}
	
	/**
	 * Takes the provider's last location as it is; a null result leaves location null, so toJson
	 * then omits _loc.
	 */
	protected void attachLocation() {
		location = LocationProvider.getInstance().getLastLocation();
		if (YI13NClient.getInstance().isDevMode() && location == null) {
			Logger.log("Event: try to annotate the event with location but failed since no location data is available");
		}
	}
	
	private void initFields(EventType type, long spaceId, LogLevel level, EventPayload params, int timeSec, int millis) {
		this.type = type;
		this.spaceId = spaceId;
		this.timeSec = timeSec;
		this.millis = millis;
		logLevel = level;
		this.params = params;
	}
	
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("t", type.toString());
			json.put("s", spaceId);
			
			json.put("_ts", timeSec);
			json.put("_ms", millis);
			
			if (params != null && params.params != null) {
				JSONObject p = new JSONObject(params.params.getParams());
				json.put("pp", p);
			}
			
			if (params != null && params.metaParams != null) {
				// Meta params are stored as a JSON string, not as a nested object like pp and ci.
				json.put("lv", params.metaParams.toJsonString());
			}
			
			if (params != null && params.clickParams != null) {
				JSONObject c = new JSONObject(params.clickParams.getParams());
				json.put("ci", c);
			}
			
			if (errorStack != null) {
				json.put("_err_st", errorStack);
			}
			if (errorName != null) {
				json.put("_err_nm", errorName);
			}
			if (errorReason != null) {
				json.put("_err_rs", errorReason);
			}					
			if (location != null) {
				json.put("_loc", location.toJson());
			}
			if (telemetry != null) {
				json.put("_telemetry", telemetry.toJson());
			}
			
 		} catch (JSONException e) {
			// A JSONException only prints its trace, and the partly filled object below is still
			// returned.
			e.printStackTrace();
		}
		return json;		
	}
	
	public EventType type;
	public long spaceId = 0;
	public int timeSec = 0;
	public int millis = 0;
	public LogLevel logLevel;
	public EventPayload params = null;
	public String errorStack = null;
	public String errorName = null;
	public String errorReason = null;
	public boolean flushNow = false;
	public LocationData location = null;
	public TelemetryRecord telemetry = null;
}
