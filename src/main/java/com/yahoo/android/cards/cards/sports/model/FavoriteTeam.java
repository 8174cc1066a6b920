/*
 * Holds either one team from the autocomplete JSON or a league header built from just a league
 * name. Teams from search carry position 1. Headers carry position 0 and have no id, name, logo or
 * json.
 */
package com.yahoo.android.cards.cards.sports.model;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteTeam {
	
	private JSONObject json;
	private String id;
	private int position;
	private Uri logo;		
	private String name;
	private String league;
	
	public FavoriteTeam() {}
	
	public FavoriteTeam(String league) {
		this.league = league;
		this.position = 0;
	}
	
	/**
	 * Requires id, name, league and a logo.resolutions array whose first entry has url. Any
	 * missing key throws JSONException, and null input throws as well. The first resolution
	 * becomes the logo.
	 */
	public FavoriteTeam(JSONObject json, int position) throws JSONException {
		if (json == null) {
			throw new JSONException ("Unable to parse FavoriteTeam json, no data");
		}
		
		this.json = json;
		this.position = position;
		
		id = json.getString("id");
		name	= json.getString("name");
		league = json.getString("league");
		
		JSONObject tempLogoObj          = json.getJSONObject("logo");
		JSONArray logoResolutions       = tempLogoObj.getJSONArray("resolutions");
		JSONObject defaultLogoObj       = logoResolutions.getJSONObject(0);
		logo = Uri.parse(defaultLogoObj.getString("url"));
		
	}

	@Override
	public String toString() {
		return json.toString();
	}
	
	public String getId() {
		return id;
	}
	
	public int getPosition() {
		return position;
	}
	
	public Uri getLogo() {
		return logo;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLeague() {
		return league;
	}

}
