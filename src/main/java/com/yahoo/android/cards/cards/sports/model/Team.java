/*
 * Parses a team's id, name and first logo url from JSON. score and winner are package-visible so
 * Game can fill them after construction: scores through setters, winner directly.
 */
package com.yahoo.android.cards.cards.sports.model;

import com.yahoo.android.cards.model.CardException;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team {


	private String id;
	private String logoUrl;
	private String name;
	int score;
	boolean winner;
	/**
	 * Stays 0 unless Game sets it; Game stores -1 when game_score lacks a shootout entry.
	 */
	private int shootoutScore;

	public Team(JSONObject rawJson) throws CardException {
		if (rawJson == null) {
			return;
		}
		try {
			// logo must be present: getJSONObject throws otherwise, and the constructor rethrows
			// the error as CardException.
			JSONObject logo = rawJson.getJSONObject("logo");
			if (logo != null) {
				JSONArray resolutions = logo.optJSONArray("resolutions");
				if (!Utils.isEmptyJsonArray(resolutions)) {
					JSONObject logoItem = resolutions.getJSONObject(0);
					if (logoItem != null && logoItem.has("url")) {
						this.logoUrl = logoItem.getString("url");
					}
				}
			}
			// An absent id yields null rather than an exception.
			this.id = rawJson.optString("id", null);
			if (rawJson.has("name")) {
				this.name = rawJson.getString("name");
			}

		} catch (JSONException e) {
			throw new CardException("Can not parse the 'sport' card", e);
		}
	}

	public String getId() {
		return id;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}


	public int getShootoutScore() {
		return shootoutScore;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isWinner() {
		return this.winner;
	}

	public void setShootoutScore(int shootoutScore) {
		this.shootoutScore = shootoutScore;
	}

}
