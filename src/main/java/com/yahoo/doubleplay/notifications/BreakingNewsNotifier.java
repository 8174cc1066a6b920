/*
 * Handles breaking-news push payloads. handleNotification checks a preference switch and parses
 * the JSON into the id and headline fields. When both are non-blank, it sends a broadcast carrying
 * them as extras. The parsed values stay in those fields between parseResponse and the check that
 * follows it. A static helper cancels the notification posted under id 2000.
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

public class BreakingNewsNotifier implements PushNotifier {
    private final static String TAG = BreakingNewsNotifier.class.getSimpleName();
    private Context context;
    private String breakingNewsId;
    private String headline;

    public BreakingNewsNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotification(JSONObject json) {
        // When the preference has never been stored, true is used, so only a stored false turns
        // breaking news off.
        boolean enabled = PrefsStore.getInstance().getBoolean("BreakingNewsEnabled", true);

        if (json != null && enabled) {
            parseResponse(json);
            // A null json or a disabled preference skips parsing entirely, and the fields keep
            // whatever the last parse left.
            if (StringUtils.isNotBlank(breakingNewsId) && StringUtils.isNotBlank(headline)) {
                Intent intent = new Intent("com.yahoo.doubleplay.notifications.ACTION_BREAKING_NEWS_NOTIFICATION_RECEIVED");
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_ID", breakingNewsId);
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_BREAKING_NEWS_HEADLINE", headline);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Both fields are cleared first, so a payload that fails to parse leaves them null and no
     * broadcast is sent, rather than the previous alert being sent again.
     */
    public void parseResponse(JSONObject json) {
        breakingNewsId = null;
        headline = null;
        try {
            JSONObject breakingNews = json.getJSONObject("BN");
            breakingNewsId = breakingNews.getString("id");
            // The headline comes from the top-level alert-body, not from the nested BN object. If
            // alert-body is missing, the id stays set but the null headline still blocks the
            // broadcast.
            headline = json.getString("alert-body");
        } catch (JSONException e) {
            Log.e(TAG, "Exception thrown while parsing breaking news notification response");
            e.printStackTrace();
        }
    }

    public String getType() {
        return "breaking_news";
    }

    /**
     * Any exception is logged at debug level and swallowed, including the one raised when
     * getSystemService returns null.
     */
    public static void cancelBreakingNewsNotification(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancel(2000);
        } catch (Exception e) {
            Log.d(TAG, "Exception while clearing breaking news notifications: " + e.getMessage());
        }
    }

    @Override
    public String getJsonKey() {
        // This is the same key that parseResponse reads the nested object from.
        return "BN";
    }
}
