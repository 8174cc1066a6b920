/*
 * Singleton switch for top news push notifications. init loads enabled from "BreakingNewsEnabled",
 * which defaults to true. The enable and disable methods subscribe or unsubscribe through
 * PushNotificationManager and write that same key, which BreakingNewsManager also reads and
 * writes, so each class changes what the other's init reads.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.client.share.logging.AppLog;

public class TopNewsNotifier {

    private static final String TAG = TopNewsNotifier.class.getSimpleName();

    private Context context;
    private boolean enabled;

    private static TopNewsNotifier instance = null;

    /**
     * @return The singleton
     */
    public synchronized static TopNewsNotifier getInstance() {

        if (instance == null) {
            instance = new TopNewsNotifier();
        }
        return instance;
    }

    public void enableTopNews() {
        AppLog.debug(TAG, "enabling Top news notifications");
        PushNotificationManager.getInstance().subscribeTopNews();
        PrefsStore.getInstance().putBoolean("BreakingNewsEnabled", true);
        enabled = true;
    }

    public void disableTopNews() {
        AppLog.debug(TAG, "disabling top news notifications");
        PushNotificationManager.getInstance().unsubscribeTopNews();
        PrefsStore.getInstance().putBoolean("BreakingNewsEnabled", false);
        enabled = false;
    }

    /**
     * Without a PrefsStore, enabled stays false, so restoreTopNewsIfEnabled then does nothing.
     */
    public void init(Context context) {
        this.context = context;
        if (PrefsStore.getInstance() != null) {
            enabled = PrefsStore.getInstance().getBoolean("BreakingNewsEnabled", true);
        }
    }

    public void restoreTopNewsIfEnabled() {
        if (enabled) {
            enableTopNews();
        }
    }

    /**
     * The guard keeps the unsubscribe from running, and the preference from being written false,
     * before PushNotificationManager has been registered.
     */
    public void disableTopNewsIfInitialized() {
        if (PushNotificationManager.getInstance().isInitialized()) {
            disableTopNews();
        }
    }

}
