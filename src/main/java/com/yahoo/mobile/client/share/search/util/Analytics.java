package com.yahoo.mobile.client.share.search.util;

import android.content.Context;

import com.yahoo.mobile.client.share.search.api.AnalyticsHandler;
import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;
import com.yahoo.mobile.client.share.search.config.ImageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Static front for the search library's events: hands them to the component factory's
 * AnalyticsHandler, and drops them before ImageManager.init.
 */
public final class Analytics {
    private static AnalyticsHandler target() {
        SearchComponentFactory factory = ImageManager.getComponentFactory();
        return factory == null ? null : factory.getAnalytics();
    }

    /** An event of the given analytics space. */
    public static void logEvent(long spaceId, String name, Map<String, Object> params) {
        AnalyticsHandler analytics = target();
        if (analytics != null) {
            Map<String, Object> values = new HashMap<String, Object>(params);
            values.put("spaceid", spaceId);
            analytics.trackTimedEvent(name, 0, false, values);
        }
    }

    public static void logEvent(Context context, String name, Map<String, String> params) {
        AnalyticsHandler analytics = target();
        if (analytics != null) {
            analytics.trackEvent(name, 0, params);
        }
    }
}
