/*
 * Singleton holding whether local news push notifications are on, mirrored in PrefsStore under one
 * key. init reads the saved value, defaulting to true. enable and disable change the
 * PushNotificationManager subscription, the preference and the field together. enableIfUsEnglish
 * re-subscribes only when already enabled and the selected locale is en-US. disableIfNotAvailable
 * disables whenever PushNotificationManager reports it is initialized.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.config.PrefsStore;

public class LocalNewsNotificationManager {


    private final static String TAG = LocalNewsNotificationManager.class.getSimpleName();
    private static final String KEY_NEWS = "LocalNewsNotificationEnabled";

    private static LocalNewsNotificationManager instance = null;
    /**
     * Stays false until init reads the preference.
     */
    private boolean enabled;
    private Context context;

    public synchronized static LocalNewsNotificationManager getInstance() {
        if (instance == null) {
            instance = new LocalNewsNotificationManager();
        }
        return instance;
    }

    public void enable() {
        AppLog.debug(TAG, "enabling Local news notifications");
        PushNotificationManager.getInstance().subscribeLocalNews();
        PrefsStore.getInstance().putBoolean(KEY_NEWS, true);
        enabled = true;
    }

    public void disable() {
        AppLog.debug(TAG, "disabling local news notifications");
        PushNotificationManager.getInstance().unsubscribeLocalNews();
        PrefsStore.getInstance().putBoolean(KEY_NEWS, false);
        enabled = false;
    }

    public void init(Context context) {
        this.context = context;
        // When PrefsStore has no instance, enabled keeps its previous value.
        if (PrefsStore.getInstance() != null) {
            enabled = PrefsStore.getInstance().getBoolean(KEY_NEWS, true);
        }
    }

    public void enableIfUsEnglish() {
        // LocaleManager must be initialized first, or getSelectedLocale throws
        // IllegalStateException.
        if(enabled && LocaleManager.getInstance().isUsEnglish()) {
            enable();
        }
    }

    public void disableIfNotAvailable() {
        if (PushNotificationManager.getInstance().isInitialized()) {
            disable();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

}
