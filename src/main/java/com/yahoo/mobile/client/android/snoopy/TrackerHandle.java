package com.yahoo.mobile.client.android.snoopy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Turns activity transitions into app sessions: the first started activity makes the app active,
 * the last stopped one makes it inactive.
 */
class TrackerHandle implements Application.ActivityLifecycleCallbacks {

    final LifecycleTracker tracker;
    private int started = 0;

    TrackerHandle(LifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            tracker.onAppActive();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            tracker.onAppInactive();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
