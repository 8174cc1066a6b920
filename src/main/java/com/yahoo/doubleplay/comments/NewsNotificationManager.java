/*
 * A singleton that fans out three local broadcast actions to ReportActionListener callbacks.
 * BreakingNewsReceiver, NewsAbsentReceiver and ContentIdReceiver call back into the notify
 * methods, which loop over the listeners. addListener registers the receivers with
 * LocalBroadcastManager when the first listener arrives, but only while the primary feature is
 * enabled. removeListener unregisters them when the list becomes empty. setContext must come
 * before the first addListener, because registration and unregistration get LocalBroadcastManager
 * from that context.
 */
package com.yahoo.doubleplay.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.fragment.ReportActionListener;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.ArrayList;
import java.util.List;

public class NewsNotificationManager {

    private static final String TAG = NewsNotificationManager.class.getSimpleName();

    /**
     * Each receiver is created once per manager and reused across every register and unregister
     * cycle.
     */
    private BroadcastReceiver breakingReceiver = new BreakingNewsReceiver(this);
    private BroadcastReceiver absentReceiver = new NewsAbsentReceiver(this);
    private BroadcastReceiver updateReceiver = new ContentIdReceiver(this);
    private Context context;

    /**
     * A plain unsynchronized list that allows duplicates. A listener added twice gets each event
     * twice, and remove takes out one occurrence at a time.
     */
    private List<ReportActionListener> listeners = new ArrayList<ReportActionListener>();

    private static NewsNotificationManager instance = null;


    public synchronized static NewsNotificationManager getInstance() {
        if (instance == null) {
            instance = new NewsNotificationManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private NewsNotificationManager() {
    }

    /**
     * The first listener registers the receivers, and only while the primary feature is enabled.
     */
    public void addListener(ReportActionListener listener) {
        if (listener != null) {
            registerListener(listener);
            // The size is checked after adding, so only the 0-to-1 transition starts receivers;
            // adding the same listener again makes the size 2 and registers nothing.
            if (listeners.size() == 1) {
                startIfEnabled();
            }
        }
    }


    /**
     * Removing the last listener unregisters all receivers; the next addListener registers them
     * again.
     */
    public void removeListener(ReportActionListener listener) {
        if (listener != null) {
            unregisterListener(listener);
            if (listeners.isEmpty()) {
                stop();
            }
        }
    }

    /**
     * A breaking-news id is delivered through onBreakingNews. Absent-news and update broadcasts go
     * to onNewsAbsent and onNewsUpdate.
     */
    void notifyBreakingNews(String breakingNewsId) {
        for (ReportActionListener listener : listeners) {
            if (listener != null) {
                listener.onBreakingNews(breakingNewsId);
            }
        }
    }

    final void notifyNewsAbsent() {
        for (ReportActionListener listener : listeners) {
            if (listener != null) {
                listener.onNewsAbsent();
            }
        }
    }

    void notifyNewsUpdate(String contentId) {
        for (ReportActionListener listener : listeners) {
            if (listener != null) {
                listener.onNewsUpdate(contentId);
            }
        }
    }

    /**
     * Calling this directly skips the receiver start that addListener performs.
     */
    public void registerListener(ReportActionListener listener) {
        listeners.add(listener);
    }

    /**
     * Calling this directly never stops the receivers, even when the list becomes empty.
     */
    public void unregisterListener(ReportActionListener listener) {
        listeners.remove(listener);
    }


    /**
     * If the feature is off when the first listener arrives, receivers stay unregistered until
     * this is called again.
     */
    public void startIfEnabled() {
        if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
            registerReceivers();
        }
    }

    public void stop() {
        unregisterReceivers();
    }

    /**
     * Each receiver gets its own filter holding a single action, so each action reaches only its
     * matching notify method.
     */
    private void registerReceivers() {
        AppLog.debug(TAG, "registering news notification receivers");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION");
        localBroadcastManager.registerReceiver(breakingReceiver, notificationFilter);

        IntentFilter absentFilter = new IntentFilter();
        absentFilter.addAction("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_ABSENT");
        localBroadcastManager.registerReceiver(absentReceiver, absentFilter);

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_UPDATE");
        localBroadcastManager.registerReceiver(updateReceiver, updateFilter);
    }


    private void unregisterReceivers() {
        AppLog.debug(TAG, "unregistering news notification receivers");
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.unregisterReceiver(breakingReceiver);
        localBroadcastManager.unregisterReceiver(absentReceiver);
        localBroadcastManager.unregisterReceiver(updateReceiver);
    }
}
