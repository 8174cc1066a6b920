package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.yahoo.doubleplay.io.events.FiltersFlagEvent;
import com.yahoo.doubleplay.io.events.FiltersFlagStickyEvent;
import com.yahoo.doubleplay.io.events.NoNewsEvent;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.ContentResponse;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all processors. Processors receive an intent with data and do the network work
 * it asks for.
 *
 */
public abstract class BaseProcessor {

    /**
     * Processes the data in the given intent.
     *
     * @param context
     * @param intent
     */
    protected abstract void handleIntent(Context context, Intent intent);

    /**
     * Processing method. handleIntent is called by this method.
     *
     * @param context
     * @param intent
     */
    public void process(Context context, Intent intent) {
        // Any exception from handleIntent is swallowed here and turned into an
        // ACTION_ERROR_UNKNOWN broadcast. Failures inside asynchronous response callbacks happen
        // later and are not caught here.
        try {
            handleIntent(context, intent);
        } catch (Exception ex) {
            AppLog.error("Processor", String.format("Unknown error %s.", ex.getMessage()));
            sendBroadcastAction(context, "com.yahoo.doubleplay.action.ACTION_ERROR_UNKNOWN");
        }
    }

    protected Response.ErrorListener createErrorListener(Context context) {
        return new ProcessorErrorListener(this, context);
    }

    /**
     * Broadcasts an intent with the given action through the context.
     *
     * @param context
     * @param action
     */
    protected void sendBroadcastAction(Context context, String action) {
        Intent intent = new Intent(action);
        // Goes through the context's system-wide broadcast, unlike the notification broadcasts
        // below, which use LocalBroadcastManager and stay within the app.
        context.sendBroadcast(intent);
    }

    protected ContentResponse parseFeed(Context context, JSONObject json) {
        // Metadata is logged even when contents are missing. A null content list posts
        // NoNewsEvent, but the feed is still returned.
        ContentResponse feed = ContentResponse.fromJson(json);
        logMetadata(json);

        if (feed.getContents() == null) {
            // report no content
            postNoNews(context);
        }

        return feed;
    }

    /**
     * looks into the JSON payload for metadata and logs it to the global analytics object
     *
     * @param response
     */
    protected void logMetadata(JSONObject response) {
        // A failure to read metadata is only logged and never stops the response from being
        // handled.
        try {
            if (response.has("meta")) {
                JSONObject meta = response.getJSONObject("meta");
                if (meta.has("ccode")) {
                    StreamAnalytics.setCcode(meta.getString("ccode"));
                }
                if (meta.has("request_id")) {
                    StreamAnalytics.setRid(meta.getString("request_id"));
                }
            }
        } catch (JSONException ex) {
            AppLog.error("Processor", String.format("Unable to gather ccode and request_id: %s", ex.getMessage()));
        }
    }

    protected void postFiltersEvent(Context context, boolean sticky, CategoryFilters filters, boolean flag) {
        // A sticky event stays cached in EventBus for subscribers registered later. The plain post
        // reaches only current subscribers.
        if (sticky) {
            EventBus.getDefault().postSticky(new FiltersFlagStickyEvent(filters, flag));
        } else {
            EventBus.getDefault().post(new FiltersFlagEvent(filters, flag));
        }
    }

    protected void postNoNews(Context context) {
        EventBus.getDefault().post(new NoNewsEvent());
    }

    /**
     * Sends a broadcast intent to any receiver which wants to do anything when
     * the application is not eligible for update from breaking news banner.
     *
     * @param context the context to send broadcast
     */
    protected void broadcastNoNotification(Context context) {
        Intent intent = new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_ABSENT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends a broadcast intent to any receiver which wants to do anything when
     * the application is eligible for update from breaking news banner.
     *
     * @param context the context to send broadcast
     * @param breakingNewsID the breaking news ID which needs to be updated
     */
    protected void broadcastNotificationUpdate(Context context, String breakingNewsID) {
        Intent intent = new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_UPDATE");
        // Receivers read the breaking news uuid from key_content_ids.
        intent.putExtra("key_content_ids", breakingNewsID);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
