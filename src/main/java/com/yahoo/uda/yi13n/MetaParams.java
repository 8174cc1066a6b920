package com.yahoo.uda.yi13n;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The link views of a logged event, sent as a JSON array string under "lv".
 */
public class MetaParams {
	private final List<LinkViewParams> linkViews = new ArrayList<LinkViewParams>();

	public MetaParams() {
	}

	/** One link view a map, as the analytics layer hands an event's extras on. */
	public MetaParams(List<Map<String, String>> linkViews) {
		for (Map<String, String> linkView : linkViews) {
			this.linkViews.add(new LinkViewParams(linkView));
		}
	}

	public String toJsonString() {
		JSONArray json = new JSONArray();
		for (LinkViewParams linkView : linkViews) {
			json.put(new JSONObject(linkView.getParams()));
		}
		return json.toString();
	}

	/**
	 * Reads a JSON array of link view objects. Entries that are not objects are skipped, and a
	 * malformed array gives no link views.
	 */
	public static MetaParams fromJson(String str) {
		MetaParams params = new MetaParams();
		try {
			JSONArray json = new JSONArray(str);
			for (int i = 0; i < json.length(); i++) {
				if (json.optJSONObject(i) != null) {
					params.linkViews.add(LinkViewParams.fromJson(json.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			Logger.log("YI13N ERROR: invalid link views " + str);
		}
		return params;
	}
}
