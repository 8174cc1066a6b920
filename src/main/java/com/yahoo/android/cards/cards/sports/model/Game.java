/*
 * Parses one game from JSON into status, label, links, start time, and home and away Team objects,
 * with scores taken from game_score. Every key is optional, and null input leaves all fields null
 * or 0. A JSONException from a malformed value is wrapped in CardException. For FINAL games the
 * higher-scoring Team is marked as winner.
 */
package com.yahoo.android.cards.cards.sports.model;

import com.yahoo.android.cards.model.CardException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single Sport's Game
 */
public class Game {

	private String status;
	private String label;
	private String url;
	private String deeplink;

	private long startTime;
	private Team home;
	private Team away;

	public Game(JSONObject rawJson) throws CardException {

		if (rawJson == null) {
			return;
		}

		try {

			if (rawJson.has("status")) {
				this.status = rawJson.getString("status");
			}

			if (rawJson.has("label")) {
				this.label  = rawJson.getString("label");
			}

			if (rawJson.has("url")) {
				this.url  = rawJson.getString("url");
			}

			if (rawJson.has("deeplink")) {
				this.deeplink = rawJson.getString("deeplink");
			}

			if (rawJson.has("home_team")) {

				this.home = new Team(rawJson.getJSONObject("home_team"));

				// Scores attach only when the matching team object exists. Once game_score is
				// present its home_team integer is required, while a missing shootout score
				// becomes -1.
				if (rawJson.has("game_score")) {
					JSONObject  score = rawJson.getJSONObject("game_score");
					home.setScore(score.getInt("home_team"));
					home.setShootoutScore(score.optInt("home_team_shootout", -1));
				}
			}

			if (rawJson.has("away_team")) {
				this.away = new Team(rawJson.getJSONObject("away_team"));
				if (rawJson.has("game_score")) {
					JSONObject  score = rawJson.getJSONObject("game_score");
					away.setScore(score.getInt("away_team"));
					away.setShootoutScore(score.optInt("away_team_shootout", -1));

				}
			}

			if (rawJson.has("start_time_utc")) {
				this.startTime = rawJson.getLong("start_time_utc");
			}
			// equalsIgnoreCase on the literal tolerates a null status. Example: FINAL at 3-1 makes
			// home the winner, while a 2-2 tie leaves both false.
			if ("FINAL".equalsIgnoreCase(status)) {
				if (this.home != null && this.away != null) {
					// Both flags are reset first, so a tie leaves no winner set.
					this.home.winner = false;
					this.away.winner = false;
					if (this.home.score > this.away.score) {
						this.home.winner = true;
						this.away.winner = false;
					}
					else if (this.away.score > this.home.score) {
						this.away.winner = true;
						this.home.winner = false;
					}					
				}
			}					
		} catch (JSONException e) {
			throw new CardException("Can not parse the 'sport' card", e);
		}
	}

	/**
	 * Gets the away team
	 */
	public Team getAwayTeam() {
		return away;
	}

	/**
	 * Gets the home team
	 */
	public Team getHomeTeam() {
		return home;
	}

	/**
	 * Gets the status of the game
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Gets the status text of the game
	 */
	public String getLabel() {
		return label;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public String getUrl() {
		return url;
	}

}
