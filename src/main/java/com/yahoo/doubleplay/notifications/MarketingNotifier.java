/*
 * Handles marketing push payloads. For US English locales, it parses a title and a body and
 * broadcasts both. Unlike the news notifiers, it has no preference switch, and its type string
 * depends on a stored cookie value.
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

public class MarketingNotifier implements PushNotifier {
    private final static String TAG = MarketingNotifier.class.getSimpleName();
    private Context context;
    private String title;
    private String body;

    public MarketingNotifier(Context context) {
        this.context = context;
    }

    @Override
    public void handleNotification(JSONObject json) {
        // The locale check comes before parsing, so the JSON is not read on other locales.
        if (json != null && LocaleManager.getInstance().isUsEnglish()) {
            parseResponse(json);
            if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(body)) {
                Intent intent = new Intent("com.yahoo.doubleplay.notifications.ACTION_MARKETING_NOTIFICATION_RECEIVED");
                // The body is sent under the HEADLINE extra and the title under the TITLE extra.
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_HEADLINE", body);
                intent.putExtra("com.yahoo.doubleplay.notifications.KEY_MARKETING_MESSAGE_TITLE", title);
                context.sendBroadcast(intent);
            }
        }
    }

    /**
     * The title comes from the nested marketing_message object and the body from the top-level
     * alert-body. Both are cleared first, so a failed parse blocks the broadcast.
     */
    public void parseResponse(JSONObject json) {
        title = null;
        body = null;
        try {
            JSONObject message = json.getJSONObject("marketing_message");
            title = message.getString("title");
            body = json.getString("alert-body");
        } catch (JSONException e) {
            Log.e(TAG, "Exception thrown while parsing marketing notification response");
            e.printStackTrace();
        }
    }

    /**
     * Returns marketing_homerun_ followed by the stored v0b_cookie value, so a cookie abc yields
     * marketing_homerun_abc. A missing or blank cookie returns null, which callers must handle.
     */
    public String getType() {
        String cookie = PrefsStore.getInstance().getString("v0b_cookie", null);
        if (StringUtils.isNotBlank(cookie)) {
            return "marketing_homerun_" + cookie;
        } else {
            return null;
        }
    }

    @Override
    public String getJsonKey() {
        return "marketing_message";
    }
}
