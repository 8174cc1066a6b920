/*
 * Parses a league name and at most maxCount of its games, each built by Game, and wraps JSON
 * errors in CardException. games is never null and stays empty for null input or when there is no
 * games key.
 */
package com.yahoo.android.cards.cards.sports.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.android.cards.model.CardException;

public class LeagueData {
	private String name;
	private List<Game> games = new ArrayList<Game>();

	public LeagueData(JSONObject json, int maxCount) throws CardException {
		if (json == null) {
			return;
		}
		try {
			if (json.has("name")) {
				this.name = json.getString("name");
			}
			if (json.has("games")) {
				JSONArray results = json.getJSONArray("games");
				int size = results.length();
				// Example: maxCount 3 with 5 games keeps the first 3; a maxCount of 0 or less
				// keeps none.
				int count = Math.min(maxCount, size);
				for (int i = 0; i < count; i++) {
					this.games.add(new Game(results.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			throw new CardException("Can not parse the 'sport' card", e);
		}

	}

	public List<Game> getGames() {
		return games;
	}
	
	public String getName() {
		return this.name;
	}
}
