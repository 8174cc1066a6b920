/*
 * Handles local broadcasts that ask the search activity to change its query. Each intent carries a
 * view_content message and a properties map. A change_query message swaps the original_query text
 * inside the current query for new_query, while replace_query uses new_query as the whole query;
 * either then runs the search again. Messages are acted on only while the activity has a search
 * controller, and any other message is ignored.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.search.util.Logger;

import java.util.Map;

/**
 * A class to listen to query change events.
 */
class QueryChangeReceiver extends BroadcastReceiver {

    final SearchActivity activity;

    QueryChangeReceiver(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("LocalBroadcastReceiver", "Received Intent: " + intent.toString());
        Bundle args = intent.getExtras();
        // This expects the intent to carry extras.
        String message = args.getString("view_content");
        // The two handled messages read new_query from this map, and change_query also reads
        // original_query.
        Map<String, String> properties = (Map<String, String>) args.getSerializable("properties");
        if (message != null) {
            Logger.debug("LocalBroadcastReceiver", "Received message: " +
                            message + " with properties = " + properties
            );
            if (message.equalsIgnoreCase("change_query") && activity.searchController != null) {
                String newQuery = properties.get("new_query");
                String originalQuery = properties.get("original_query");

                // Swap the original part of the current query for the new text
                StringBuffer newEditableQueryBuffer = new StringBuffer(activity.searchController.getQuery().getText());
                // Only the first occurrence is replaced; if the original text is absent, the query
                // stays as it is and no search runs.
                int start = newEditableQueryBuffer.indexOf(originalQuery);
                if (start < 0) {
                    return;
                }
                // Example: current query red cars, original cars and new bikes give red bikes.
                newEditableQueryBuffer.replace(start, start + originalQuery.length(), newQuery);

                activity.searchController.setQuery(newEditableQueryBuffer.toString());
                activity.searchController.getSearchExecutor().execute();
            } else if (message.equalsIgnoreCase("replace_query") && activity.searchController != null) {
                String newQuery = properties.get("new_query");
                activity.searchController.setQuery(newQuery);
                activity.searchController.getSearchExecutor().execute();
            }
        }
    }
}
