/*
 * Counts activity lifecycle callbacks in static counters once an instance is registered as
 * Application.ActivityLifecycleCallbacks. isForeground is true while more activities have started
 * than stopped. The counters are static, so every registered instance adds to the same totals.
 */
package com.yahoo.doubleplay.comments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@SuppressLint("NewApi")
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The resume and pause counts are kept but are not read by isForeground.
     */
    private static int resumeCount;
    private static int pauseCount;

    private static int startCount;
    private static int stopCount;

    @Override
    public void onActivityResumed(Activity activity) {
        resumeCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    public static boolean isForeground() {
        // After A starts, B starts and A stops, the counts are 2 > 1, so the app still counts as
        // foreground.
        return startCount > stopCount;
    }
}
