/*
 * Parses a notification banner reply by taking the first entry of items.result as a
 * BreakingNewsAlert. It stores that alert through the generator's store and broadcasts its uuid.
 * An empty result triggers the no-notification broadcast instead. Any exception while reading the
 * JSON is logged and swallowed, and parse always returns null.
 */
package com.yahoo.doubleplay.request;

import android.util.Log;

import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.model.content.BreakingNewsAlert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationBannerResponseListener
        implements ContentParser {
    final NotificationBannerRequestGenerator generator;

    NotificationBannerResponseListener(NotificationBannerRequestGenerator generator) {
        this.generator = generator;
    }

    @Override
    public com.yahoo.doubleplay.model.Tagged parse(JSONObject json) {
        try {
            List<BreakingNewsAlert> alerts = new ArrayList();
            // getJSONObject throws rather than returning null when items is missing. That case
            // reaches the catch block, and neither broadcast is sent.
            JSONObject result = json.getJSONObject("items");
            if (result != null) {
                JSONArray array = result.getJSONArray("result");
                if ((array != null) && (array.length() > 0)) {
                    // Only the first element is used; any later alerts in the array are ignored.
                    JSONObject obj = array.getJSONObject(0);

                    BreakingNewsAlert alert = new BreakingNewsAlert();
                    alert.parseJson(obj);
                    if (alert != null) {
                        alerts.add(alert);
                        this.generator.store.updateArticles(alerts);
                        this.generator.sendUpdateBroadcast(this.generator.context, alert.getUuid());
                    }
                } else {
                    this.generator.sendNoNotificationBroadcast(this.generator.context);
                }
            }
        } catch (Exception e) {
            Log.e("NotificationBannerRequestGenerator", String.format("Unable to parse data due to: %s", new Object[]{e.getMessage()}));
        }
        return null;
    }
}
