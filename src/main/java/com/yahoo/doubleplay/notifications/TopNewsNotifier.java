/*
 * Handles top-news push payloads in the same way as BreakingNewsNotifier. It parses an id from the
 * nested gbn object and a headline from alert-body into fields, and broadcasts both when neither
 * is blank. A static helper cancels the notification posted under id 2001.
 */
package com.yahoo.doubleplay.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TopNewsNotifier implements PushNotifier {
    private final static String TAG = TopNewsNotifier.class.getSimpleName();
    private Context context;
    private String topNewsId;
    private String headline;

    public TopNewsNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotification(JSONObject json) {
        // This reads the same BreakingNewsEnabled preference as the breaking-news handler, so a
        // stored false silences both kinds; when the preference is unset, true is used.
        boolean enabled = PrefsStore.getInstance().getBoolean("BreakingNewsEnabled", true);

        if (json != null && enabled) {
            parseResponse(json);
            if (StringUtils.isNotBlank(topNewsId) && StringUtils.isNotBlank(headline)) {
                Intent intent = new Intent("com.yahoo.doubleplay.notifications.ACTION_TOP_NEWS_NOTIFICATION_RECEIVED");
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_TOP_NEWS_ID", topNewsId);
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_TOP_NEWS_HEADLINE", headline);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Both fields are reset before parsing. A JSONException from a missing key leaves the fields
     * that were not yet read as null, which stops handleNotification from broadcasting.
     */
    public void parseResponse(JSONObject json) {
        topNewsId = null;
        headline = null;
        try {
            JSONObject topNewsObj = json.getJSONObject("gbn");
            topNewsId = topNewsObj.getString("id");
            headline = json.getString("alert-body");
        } catch (JSONException e) {
            Log.e(TAG, "Exception thrown while parsing Top news notification response");
            e.printStackTrace();
        }
    }

    public String getType() {
        return "gondor_homerun_news";
    }

    @Override
    public String getJsonKey() {
        // This is the same key that parseResponse reads the nested object from.
        return "gbn";
    }

    /**
     * Any failure while cancelling, including a null NotificationManager, is logged at debug level
     * and ignored.
     */
    public static void cancelTopNewsNotification(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancel(2001);
        } catch (Exception e) {
            Log.d(TAG, "Exception while clearing top news notifications: " + e.getMessage());
        }
    }
}
