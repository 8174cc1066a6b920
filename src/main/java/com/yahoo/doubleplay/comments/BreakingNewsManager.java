/*
 * Keeps two breaking news switches, one for display and one for push notifications, in memory and
 * mirrored to PrefsStore under "BreakingNewsDisplayEnabled" and "BreakingNewsEnabled". init must
 * run first to load the stored values, which default to true. The restore methods then replay the
 * enable path only when the loaded flag is true. Changes to notifications also subscribe or
 * unsubscribe through PushNotificationManager, which catches and logs its own error when it has
 * not been registered.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;

import com.yahoo.doubleplay.fragment.ReportActionListener;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsManager {

    private static final String TAG = BreakingNewsManager.class.getSimpleName();

    private Context context;
    private boolean displayEnabled;
    private boolean notificationsEnabled;

    /**
     * Created lazily in getInstance; because that method is synchronized, two threads cannot
     * create separate instances.
     */
    private static BreakingNewsManager instance = null;
    private List<ReportActionListener> listeners = new ArrayList<ReportActionListener>();

    private BreakingNewsManager() {
        this.context = null;
    }

    /**
     * @return The singleton
     */
    public synchronized static BreakingNewsManager getInstance() {

        if (instance == null) {
            instance = new BreakingNewsManager();
        }
        return instance;
    }

    /**
     * Reports only the notification flag; displayEnabled is not consulted here.
     */
    public boolean isBreakingNewsEnabled() {
        return notificationsEnabled;
    }


    public void enableBreakingNewsDisplay() {
        AppLog.debug(TAG, "enabling breaking news display");
        PrefsStore.getInstance().putBoolean("BreakingNewsDisplayEnabled" , true);
        displayEnabled = true;
    }

    public void disableBreakingNewsDisplay() {
        AppLog.debug(TAG, "disabling breaking news display");
        PrefsStore.getInstance().putBoolean("BreakingNewsDisplayEnabled", false);
        displayEnabled = false;
    }

    public void enableBreakingNewsNotifications() {
        AppLog.debug(TAG, "enabling breaking news notifications");
        PushNotificationManager.getInstance().subscribeBreakingNews();
        PrefsStore.getInstance().putBoolean("BreakingNewsEnabled" , true);
        notificationsEnabled = true;
    }

    /**
     * With persist false, the push topic is dropped but the stored preference and the flag stay
     * true, so a later restoreBreakingNewsNotifications subscribes again.
     */
    public void disableBreakingNewsNotifications(boolean persist) {
        AppLog.debug(TAG, "disabling breaking news notifications");
        PushNotificationManager.getInstance().unsubscribeBreakingNews();
        if(persist) {
            PrefsStore.getInstance().putBoolean("BreakingNewsEnabled", false);
            notificationsEnabled = false;
        }
    }

    /**
     * When PrefsStore is absent, both flags keep their default false, so both restore methods then
     * do nothing.
     */
    public void init(Context context) {
        this.context = context;
        if (PrefsStore.getInstance() != null) {
            displayEnabled = PrefsStore.getInstance().getBoolean("BreakingNewsDisplayEnabled", true);
            notificationsEnabled = PrefsStore.getInstance().getBoolean("BreakingNewsEnabled", true);
        }
    }

    public void restoreBreakingNewsDisplay() {
        if (displayEnabled) {
            enableBreakingNewsDisplay();
        }
    }

    /**
     * This persists false and clears displayEnabled, so restoreBreakingNewsDisplay does nothing
     * afterwards until enableBreakingNewsDisplay runs again.
     */
    public void hideBreakingNewsDisplay() {
        disableBreakingNewsDisplay();
    }

    public void restoreBreakingNewsNotifications() {
        if (notificationsEnabled) {
            enableBreakingNewsNotifications();
        }
    }

    /**
     * The guard keeps the push manager from being called before register has set its client and
     * breaking news notifier, which is what isInitialized checks.
     */
    public void disableBreakingNewsIfInitialized(boolean persist) {
        if (PushNotificationManager.getInstance().isInitialized()) {
            disableBreakingNewsNotifications(persist);
        }
    }

}
