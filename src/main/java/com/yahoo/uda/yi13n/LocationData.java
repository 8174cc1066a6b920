package com.yahoo.uda.yi13n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device location attached to an event as "_loc".
 */
public class LocationData {
	final double latitude;
	final double longitude;
	final float accuracy;
	final long time;

	LocationData(double latitude, double longitude, float accuracy, long time) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
		this.time = time;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("lat", latitude);
		json.put("lon", longitude);
		json.put("acc", accuracy);
		json.put("ts", time / 1000);
		return json;
	}
}
