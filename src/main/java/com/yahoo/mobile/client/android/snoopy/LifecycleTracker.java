/*
 * Publishes app start, active and inactive events to YI13N forwarders and to observers. Each on*
 * method builds a params map and has the EventTracker singleton turn it into a LIFECYCLE event
 * with timestamp 0. It sends the event to reporters, then notifies observers. EventTracker is
 * registered as an observer in the constructor and records the state only after the event is
 * built, so each event carries the previous lifecycle state. onAppStart also works out process
 * details that later active and inactive events reuse, and stores the first-visit time.
 */
package com.yahoo.mobile.client.android.snoopy;

import android.content.Context;
import android.content.SharedPreferences;

import com.yahoo.mobile.client.android.snoopy.logging.EventLog;
import com.yahoo.mobile.client.android.snoopy.util.MultiProcessCheck;
import com.yahoo.mobile.client.android.snoopy.util.Utils;
import com.yahoo.uda.yi13n.YI13NClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class LifecycleTracker extends Observable {
    private static final String tag = LifecycleTracker.class.getSimpleName();

    private List<EventHandler> reporters;
    private Context context;
    private String processName = null;
    /**
     * Stays true until onAppStart finds a process name that differs from the package name.
     */
    private boolean appProcess = true;
    private LogLevel logLevel = LogLevel.YSNLogLevelNone;

    public LifecycleTracker(List<EventHandler> reporters, Context context, LogLevel logLevel) {
        this.context = context;
        this.reporters = reporters;
        this.logLevel = logLevel;
        addObserver(EventTracker.getInstance());
    }

    public void onAppActive() {
        Map<String, Object> params = new HashMap<String, Object>();
        // processName stays null until onAppStart runs, so an earlier call records a null
        // procname.
        params.put("appproc", appProcess);
        params.put("procname", processName);
        Event event = EventTracker.getInstance().createEvent(EventType.LIFECYCLE, AppState.app_act.toString(), 0, params, null, false);
        notifyReporters(event);
        notifyEvent(event);
    }

    public void onAppInactive() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appproc", appProcess);
        params.put("procname", processName);
        Event event = EventTracker.getInstance().createEvent(EventType.LIFECYCLE, AppState.app_inact.toString(), 0, params, null, false);
        notifyReporters(event);
        notifyEvent(event);
    }

    public void onAppStart() {
        Map<String, Object> params = new HashMap<String, Object>();
        processName = Utils.getProcessName();
        // When the process name can't be found, neither key is added and appProcess keeps its
        // previous value.
        if (processName != null) {
            params.put("procname", processName);
            if (processName.equals(context.getPackageName())) {
                appProcess = true;
                params.put("appproc", appProcess);
            } else {
                appProcess = false;
                params.put("appproc", appProcess);
            }
        }

        long fvisitts = getFirstVisitTime();
        // getFirstVisitTime returns 0 both when the key is absent and when the preferences are
        // missing, so either case takes this branch.
        if (fvisitts == 0) {
            // No first visit time stored yet, so this is the first start
            fvisitts = YI13NClient.getInstance().getFvCount();
            // A non-positive value from YI13N falls back to the current time in seconds; for
            // example, 5,000,123 ms gives 5,000.
            if (fvisitts <= 0) {
                // get current Unix timestamp
                fvisitts = System.currentTimeMillis() / 1000L;
            }

            if (logLevel.getValue() >= LogLevel.YSNLogLevelBasic.getValue()) {
                EventLog.logMessage("First Visit, Welcome! fvts = " + fvisitts);
            }
        }

        // Persist or update value appropriately
        saveFirstVisitTime(fvisitts);

        Event event = EventTracker.getInstance().createEvent(EventType.LIFECYCLE, AppState.app_start.toString(), 0, params, null, false);
        notifyReporters(event);
        notifyEvent(event);
    }

    private long getFirstVisitTime() {
        int multiProcessPrefs = 0;
        // When several processes run, MODE_MULTI_PROCESS makes the preferences reread from disk,
        // so a value another process wrote is seen.
        if (MultiProcessCheck.isMultiProcess()) {
            multiProcessPrefs = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences settings = context.getSharedPreferences("firstVisit", multiProcessPrefs);
        // Missing preferences read as 0, the same as no saved value.
        if (settings == null) return 0;
        return settings.getLong("fvisitts", 0);
    }

    private void saveFirstVisitTime(long fvisitts) {
        int multiProcessPrefs = 0;
        if (MultiProcessCheck.isMultiProcess()) {
            multiProcessPrefs = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences settings = context.getSharedPreferences("firstVisit", multiProcessPrefs);
        // Written on every start, even when unchanged, after which each reporter gets fvisitts as
        // a global parameter.
        settings.edit().putLong("fvisitts", fvisitts).commit();

        for (EventHandler reporter : reporters) {
            reporter.setGlobalParam("fvisitts", String.valueOf(fvisitts));
        }
    }

    public void notifyEvent(Event evt) {
        // Observable.notifyObservers does nothing unless the changed flag is set, and it clears
        // the flag afterwards, so setChanged is needed on every call.
        setChanged();
        notifyObservers(evt);
    }

    private void notifyReporters(Event evt) {
        for (EventHandler reporter : reporters) {
            // Lifecycle events go only to YiForwarder instances
            if (reporter instanceof YiForwarder)
                reporter.logEvent(evt);
        }
    }

    public TrackerHandle getTracker() {
        // Each call returns a new TrackerHandle wrapping this tracker.
        return new TrackerHandle(this);
    }
}
