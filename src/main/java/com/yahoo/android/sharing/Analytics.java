package com.yahoo.android.sharing;

import com.yahoo.mobile.client.android.snoopy.Tracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reports shares to the app's tracker.
 */
public final class Analytics {
    private Analytics() {
    }

    /** The target of a share: its name and its place (from 1) in the list, 0 when not listed. */
    public static class AppInfo {
        public String name;
        public int position;
    }

    public static void logShare(AppInfo info, ShareChannel channel, String subject) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sdk_name", "sharing");
        params.put("sb_app", info.name);
        params.put("sb_pos", info.position);
        params.put("sb_chan", channel.name().toLowerCase(Locale.US));
        if (subject != null) {
            params.put("sb_sub", subject);
        }
        Tracker.getInstance().logEvent("sbsdk_share", true, params);
    }
}
