/*
 * Receives autocomplete responses and turns the JSON result array into one flat list grouped by
 * league, with a header entry before each league's sorted teams. It caches that list under the
 * query text and hands it to ShowResultsTask on the UI thread. Failures, including malformed JSON,
 * go to onError, which logs them and shows the failure through ShowFailureTask. Both paths first
 * compare the task's version with the activity's, so responses for outdated queries are dropped.
 */
package com.yahoo.android.cards.cards.sports.activity;

import com.yahoo.android.cards.cards.sports.favorites.FavoritesManager;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;
import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchCallback implements CardRequestListener {

	final DelayedSearchTask task;
	
	SearchCallback(DelayedSearchTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(CardRequest request, JSONObject rawJson, boolean fromCache) {
		// A stale response is discarded before parsing, so it is neither cached nor shown.
		if (task.version == task.queryListener.activity.queryVersion) {
			try {
				// TreeMap keeps leagues in natural String order. For example, teams from NFL and
				// MLB put the MLB group first.
				Map<String, List<FavoriteTeam>> resultTM = new TreeMap<String, List<FavoriteTeam>>();
				JSONObject autoCompleteJSON = rawJson.getJSONObject("sports_auto_complete");
				JSONArray autoCompleteArray = autoCompleteJSON.getJSONArray("result");
				
				for (int i = 0; i < autoCompleteArray.length(); i++) {
					// Position 1 marks a real team; the league headers built below carry position
					// 0.
					FavoriteTeam ft = new FavoriteTeam(autoCompleteArray.getJSONObject(i), 1);
					if (resultTM.containsKey(ft.getLeague())) {
						resultTM.get(ft.getLeague()).add(ft);
					}
					else {
						List<FavoriteTeam> teams = new ArrayList<FavoriteTeam>();
						teams.add(ft);
						resultTM.put(ft.getLeague(), teams);
					}
				}
				
				final ArrayList<FavoriteTeam> data = new ArrayList<FavoriteTeam>();
				
				for (Map.Entry<String, List<FavoriteTeam>> leagues : resultTM.entrySet()) {
					FavoriteTeam headerTeam = new FavoriteTeam(leagues.getKey());
					data.add(headerTeam);
					List<FavoriteTeam> teamsPerLeague = leagues.getValue();
					Collections.sort(teamsPerLeague, FavoritesManager.getInstance().getComparator());
					for (FavoriteTeam ft : teamsPerLeague) {
						data.add(ft);
					}
				}
		
				task.queryListener.activity.searchCache.put(task.query, data);
				task.queryListener.activity.runOnUiThread(new ShowResultsTask(this, data));
			}
			catch (JSONException e) {
				// Parsing errors are reported as error code 0 and follow the normal failure path.
				onError(request, 0, e);
			}
		}
	}

	@Override
	public void onError(CardRequest request, int errorCode, Exception e) {
		Logger.logError(SportsSettingsActivity.tag, "Search failure: " + task.query, e);
		if (task.version == task.queryListener.activity.queryVersion) {
			task.queryListener.activity.runOnUiThread(new ShowFailureTask(this));
		}
	}
}
