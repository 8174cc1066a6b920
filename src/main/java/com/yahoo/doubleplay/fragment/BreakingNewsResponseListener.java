/*
 * Turns a breaking-news JSON response into UI state on the owning BreakingNewsFragment. onResponse
 * hands the object to parseResponse, which reads the first entry of items.result, sets the
 * headline, rebuilds the adapter from the alert's developing stories and shows the footer. The
 * listener writes straight into the fragment's headlineView, items, adapter, footerView and
 * loading fields, so those must exist before the request completes.
 */
package com.yahoo.doubleplay.fragment;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;
import com.yahoo.doubleplay.model.content.RelatedStory;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.common.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener for the breaking news request
 */
class BreakingNewsResponseListener implements Response.Listener<JSONObject> {

    /** Breaking news fragment that started the request */
    final BreakingNewsFragment fragment;

    /**
     * Constructor
     * @param fragment Breaking news fragment that started the request
     */
    BreakingNewsResponseListener(BreakingNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        parseResponse(response);
    }

    /**
     * Helper method to parse the breaking news json response
     * @param response Json response to parse
     */
    public void parseResponse(JSONObject response) {
        try {
            // If the items object or the result array is missing, or the array is empty, the views
            // are left untouched and only the loading flag is reset below.
            JSONObject data = JsonUtils.optJsonObject(response, "items");
            if (data != null) {
                JSONArray dataArray = JsonUtils.optJsonArray(data, "result");
                if (dataArray != null && dataArray.length() > 0) {
                    // Only the first result is used; any later entries in the array are ignored.
                    JSONObject jsonBreakingNews = dataArray.getJSONObject(0);
                    BreakingNewsAlert breakingNews = new BreakingNewsAlert();
                    breakingNews.parseJson(jsonBreakingNews);
                    fragment.headlineView.setText(breakingNews.getTitle());
                    fragment.items = RelatedStory.parseList(breakingNews.getDevelopingStories());
                    // The adapter is cleared and refilled only when at least one related story
                    // parsed, so an alert with no stories updates the headline but keeps the
                    // previous list.
                    if (fragment.items != null && fragment.items.size() > 0) {
                        fragment.adapter.clear();
                        for (int listIndex = 0; listIndex < fragment.items.size(); listIndex++) {
                            fragment.adapter.add(fragment.items.get(listIndex));
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.footerView.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            CrashManager.handleSilentExceptionGlobal(e);
            Log.d("BreakingNewsFragment",
                "Error: exception thrown parsing breaking news json response: " + e.getLocalizedMessage());
        }
        // Reached after normal completion and after a caught JSONException, so the fragment's
        // loading flag is cleared in both cases.
        fragment.loading = false;
    }
}
