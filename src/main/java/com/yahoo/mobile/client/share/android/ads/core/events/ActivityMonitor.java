/*
 * Measures how long a given activity takes to reach its started state after startMonitor, and
 * reports that delay once through the manager's event logger under code 1207. startMonitor records
 * the time and registers this object for application-wide lifecycle callbacks. onActivityStarted
 * or onActivityDestroyed for that same instance ends the watch and unregisters it. Only one
 * activity is watched at a time, and the remaining callbacks only log.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private AdRequestManager manager;
    private Activity monitoredActivity;
    private com.yahoo.mobile.client.share.android.ads.core.AdSource adRequest;
    /**
     * True while registered for callbacks; checked together with monitoredActivity so that
     * callbacks for other activities, or after the report, are ignored.
     */
    private boolean monitoring;
    private long startTime;

    public ActivityMonitor(AdRequestManager m) {
        this.manager = m;
    }

    public void startMonitor(Activity a, com.yahoo.mobile.client.share.android.ads.core.AdSource alert) {
        // 1. If there is a registered listener, unregister it.
        // 2. If 'a' is not null, register it to monitor the next page flip-ping event.
        //    Set the initial screen time.
        long curTime = System.currentTimeMillis();

        manager.getLogger().logError("ymad2-DTM", "[startMonitor] called, ca=" + monitoredActivity + ", aa=" + a);
        // Unregistering first keeps a repeated startMonitor call from leaving this object
        // registered twice and receiving each callback twice.
        if (monitoring && monitoredActivity != null) {
            monitoredActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        monitoredActivity = null;

        // Passing null only cancels the previous watch; nothing new is registered.
        if (a != null) {
            monitoredActivity = a;
            adRequest = alert;

            startTime = curTime;
            monitoring = true;
            monitoredActivity.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        manager.getLogger().logError("ymad2-DTM", "[onActivityCreated] called, ca=" + monitoredActivity + ", aa=" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long curTime = System.currentTimeMillis();

        manager.getLogger().logError("ymad2-DTM", "[onActivityStarted] called, ca=" + monitoredActivity + ", aa=" + activity);

        // The check compares identity, so another instance of the same activity class does not end
        // the watch.
        if (!monitoring || monitoredActivity != activity) {
            return;
        }

        // Wall-clock milliseconds since startMonitor: started at 10000 and called at 12350 gives
        // dt 2350, sent as the string "2350".
        long dt = curTime - startTime;

        manager.getLogger().logError("ymad2-DTM", "ad: " + adRequest + ", dt: " + dt);

        manager.getEventLogger().onLoadWithFlag(adRequest, 1207, String.valueOf(dt), "", false, false);

        // Unregistering here makes the report one-shot for each startMonitor call.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        monitoring = false;
        monitoredActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.getLogger().logError("ymad2-DTM", "[onActivityResumed] called, ca=" + monitoredActivity + ", aa=" + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        manager.getLogger().logError("ymad2-DTM", "[onActivityPaused] called, ca=" + monitoredActivity + ", aa=" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        manager.getLogger().logError("ymad2-DTM", "[onActivityStopped] called, ca=" + monitoredActivity + ", aa=" + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        manager.getLogger().logError("ymad2-DTM", "[onActivitySaveInstanceState] called, ca=" + monitoredActivity + ", aa=" + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        manager.getLogger().logError("ymad2-DTM", "[onActivityDestroyed] called, ca=" + monitoredActivity + ", aa=" + activity);

        // A watched activity destroyed before it ever started is dropped without any report.
        if (monitoring && monitoredActivity == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            monitoring = false;
            monitoredActivity = null;
        }
    }
}
