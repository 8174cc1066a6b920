/*
 * Runnable that logs one event on the Tracker singleton when it runs, so the logging can be handed
 * to whatever thread or queue runs it.
 */
package com.yahoo.mobile.common.tracking;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;

final class SnoopyDispatchTask implements Runnable {
   final ParamMap listener;
    final String tag;
    final boolean force;

    SnoopyDispatchTask(ParamMap listener, String tag, boolean force) {
        this.listener = listener;
        this.tag = tag;
        this.force = force;
    }

    @Override
    public void run() {
        // With no ParamMap the event is logged by tag and force flag alone; otherwise the map is
        // passed as the third argument.
        if (null == listener) {
            Tracker.getInstance().logEvent(tag, force);
        } else {
            Tracker.getInstance().logEvent(tag, force, listener);
        }
    }
}
