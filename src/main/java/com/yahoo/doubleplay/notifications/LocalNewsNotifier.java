/*
 * Handles local-news push payloads and broadcasts a parsed id and headline. It follows the same
 * steps as BreakingNewsNotifier, with its own preference, JSON key and intent names. It adds one
 * more condition: the broadcast goes out only when LocaleManager reports US English.
 */
package com.yahoo.doubleplay.notifications;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNewsNotifier implements PushNotifier {
    private final static String TAG = LocalNewsNotifier.class.getSimpleName();
    private Context context;
    private String localNewsId;
    private String headline;

    public LocalNewsNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotification(JSONObject json) {
        // Local news notifications count as enabled when the preference was never stored.
        boolean enabled = PrefsStore.getInstance().getBoolean("LocalNewsNotificationEnabled", true);

        if (json != null && enabled) {
            parseResponse(json);
            // All three checks must pass. For a non-US-English locale, a valid payload is still
            // parsed but then dropped.
            if (StringUtils.isNotBlank(localNewsId) && StringUtils.isNotBlank(headline) && LocaleManager.getInstance().isUsEnglish()) {
                Intent intent = new Intent("com.yahoo.doubleplay.notifications.ACTION_LOCAL_NEWS_NOTIFICATION_RECEIVED");
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_LOCAL_NEWS_ID", localNewsId);
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_LOCAL_NEWS_HEADLINE", headline);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * Both fields are reset before parsing, so a failed parse sends nothing. The id comes from the
     * nested lbn object and the headline from the top-level alert-body. Unlike the breaking-news
     * parser, this one logs the error without printing a stack trace.
     */
    public void parseResponse(JSONObject json) {
        localNewsId = null;
        headline = null;
        try {
            JSONObject localNewsObject = json.getJSONObject("lbn");
            localNewsId = localNewsObject.getString("id");
            headline = json.getString("alert-body");
        } catch (JSONException e) {
            Log.e(TAG, "Exception thrown while parsing local news notification response");
        }
    }

    public String getType() {
        return "gondor_local_news";
    }

    @Override
    public String getJsonKey() {
        // This is the same key that parseResponse reads the nested object from.
        return "lbn";
    }
}
