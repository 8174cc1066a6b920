/*
 * Measures cold-start milestones in static state and reports each one to TelemetryManager.
 * Timestamps come from SystemClock.elapsedRealtime. markAppStart and markAppCreated bound the
 * application launch, markColdStartBegin sets the base, and the markColdStart* methods stamp when
 * no-content, stale or fresh content appeared. Each logColdStart* method then reports the launch
 * duration plus the time from the base to its stamp, but only if both were recorded and
 * markAppCreated ran first. Each mark and each log fires at most once, guarded by its own flag,
 * and a stale or fresh log drains the pending callback queue.
 */
package com.yahoo.mobile.common.util;

import android.os.SystemClock;
import android.util.Log;

import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PerformanceUtil
{

    private static long  appStartTime, appCreateTime, coldStartBaseTime, coldStartStaleTime,
            coldStartNoContentTime, coldStartFreshTime;

    private static boolean coldStartAborted;

    /**
     * The *Recorded flags mean a timestamp was taken; the *Logged flags mean telemetry was sent or
     * skipped, so later log calls do nothing.
     */
    private static boolean appStartRecorded = false, appCreateRecorded, staleLogged = false,
            noContentLogged = false, freshLogged = false, coldStartRecorded = false,
            noContentRecorded = false, staleRecorded = false, freshRecorded = false,
            loggingEnabled = false;

    /**
     * runPendingCallbacks drains the queue and then sets it to null, so it can be drained only
     * once.
     */
    private static Queue<PendingTask> pendingCallbacks = new ConcurrentLinkedQueue<PendingTask>();

    private static final String TAG = "PerformanceUtil";

    public final static void markAppStart()
    {
        if (!appStartRecorded)
        {
            appStartTime = SystemClock.elapsedRealtime();
            appStartRecorded = true;
        }
    }

    public final static void markAppCreated()
    {
        if (!appCreateRecorded)
        {
            appCreateTime = SystemClock.elapsedRealtime();
            appCreateRecorded = true;
            if (loggingEnabled)
            {
                Log.i(TAG, "applicationOnCreate: " + (appCreateTime - appStartTime));
            }
        }
    }

    public static boolean isNoContentLogged()
    {
        return noContentLogged;
    }

    public static boolean isStaleLogged()
    {
        return staleLogged;
    }

    public static boolean isFreshLogged()
    {
        return freshLogged;
    }

    public static void logColdStartNoContent()
    {
        final long appLaunchDuration = getAppLaunchDuration();

        // appCreateTime stays 0 until markAppCreated runs, so logging before that does nothing and
        // leaves the flag unset for a later try.
        if (!noContentLogged && appCreateTime > 0)
        {
            noContentLogged = true;

            if (coldStartRecorded && noContentRecorded)
            {
                // Example: appStart 1000 and appCreate 1300 give a launch of 300; a base of 2000
                // and a no-content stamp of 2450 add 450, so 750 ms is recorded.
                long noContentTime = coldStartNoContentTime - coldStartBaseTime;
                TelemetryManager.getInstance().recordColdStartNoContent(
                        appLaunchDuration + noContentTime);
            }
        }
    }

    public static void logColdStartStale()
    {
        final long appLaunchDuration = getAppLaunchDuration();

        if (!staleLogged && appCreateTime > 0)
        {
            staleLogged = true;

            if (coldStartRecorded && staleRecorded)
            {
                long staleTime = coldStartStaleTime - coldStartBaseTime;
                // After abortColdStart, the stale time is also reported as the fresh time, because
                // abortColdStart has already marked the fresh log as skipped.
                if (coldStartAborted)
                {
                    TelemetryManager.getInstance().recordColdStartFresh(appLaunchDuration + staleTime);
                }
                TelemetryManager.getInstance().recordColdStartStale(appLaunchDuration + staleTime);
                runPendingCallbacks();
            }
        }
    }

    public static void logColdStartFresh()
    {
        final long appLaunchDuration = getAppLaunchDuration();

        if (!freshLogged && appCreateTime > 0)
        {
            freshLogged = true;

            if (coldStartRecorded && freshRecorded)
            {
                long freshTime = coldStartFreshTime - coldStartBaseTime;
                TelemetryManager.getInstance().recordColdStartFresh(appLaunchDuration + freshTime);
            }
            // Unlike the stale path, callbacks run here even when no fresh stamp or base was
            // recorded.
            runPendingCallbacks();

        }
    }

    private static long getAppLaunchDuration()
    {
        final long appLaunchDuration;

        if (appStartRecorded && appCreateRecorded)
        {
            appLaunchDuration = appCreateTime - appStartTime;
        }
        else
        {
            if (loggingEnabled)
            {
                Log.e(TAG, "Application start time or application end of onCreate was not set");
            }
            // -1 marks a missing start or create stamp, and the log methods still add it to the
            // phase time.
            appLaunchDuration = -1;
        }

        return appLaunchDuration;
    }

    public static void markColdStartNoContent()
    {
        if (!noContentRecorded)
        {
            coldStartNoContentTime = SystemClock.elapsedRealtime();
            noContentRecorded = true;
            if (loggingEnabled)
            {
                Log.i(TAG, "coldStartNoContent: "
                        + (coldStartNoContentTime - coldStartBaseTime + getAppLaunchDuration()));
            }
        }
    }

    public static void markColdStartStale()
    {
        if (!staleRecorded)
        {
            coldStartStaleTime= SystemClock.elapsedRealtime();
            staleRecorded = true;
            if (loggingEnabled)
            {
                Log.i(TAG, "coldStartStaleTime: "
                        + (coldStartStaleTime - coldStartBaseTime + getAppLaunchDuration()));
            }
        }
    }

    public static void markColdStartFresh()
    {
        if (!freshRecorded)
        {
            coldStartFreshTime = SystemClock.elapsedRealtime();
            freshRecorded = true;
            if (loggingEnabled)
            {
                AppLog.info(TAG, "coldStartFreshContentTime: " + (coldStartFreshTime - coldStartBaseTime + getAppLaunchDuration()));
                Log.i(TAG, "coldStartFreshContentTime: " + (coldStartFreshTime - coldStartBaseTime + getAppLaunchDuration()));
            }
        }
    }

    public static void skipColdStartFresh()
    {
        // Marks fresh as logged without reporting, so any later logColdStartFresh returns early
        // and does not run the pending callbacks either.
        freshLogged = true;
        if (loggingEnabled)
        {
            Log.i(TAG, "Skipping cold fresh content logging");
        }
    }

    public static void markColdStartBegin()
    {
        if (!coldStartRecorded)
        {
            coldStartBaseTime = SystemClock.elapsedRealtime();
            coldStartRecorded = true;
        }
    }

    public static void setLoggingEnabled(final boolean loggingEnabled)
    {
        PerformanceUtil.loggingEnabled = loggingEnabled;
    }

    public static void abortColdStart()
    {
        coldStartAborted = true;
        skipColdStartFresh();
    }

    public static void runPendingCallbacks(){
        if(pendingCallbacks!=null) {
            while (pendingCallbacks.size()>0) {
                pendingCallbacks.poll().run();
            }
            pendingCallbacks = null;
        }
    }

}
