/*
 * Carries one queued event to the tracker: run, executed on the reporter's worker thread, passes
 * the name, sync flag, attribute map and level unchanged to Tracker.getInstance().logEvent.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.android.snoopy.Tracker;

import java.util.Map;

class ReportTask implements Runnable {
    final AdEventReporter owner;
    final String eventName;
    final boolean syncReport;
    final Map eventAttributes;
    final int level;
    
    ReportTask(AdEventReporter owner, String eventName, boolean syncReport, Map eventAttributes, int level) {
        this.owner = owner;
        this.eventName = eventName;
        this.syncReport = syncReport;
        this.eventAttributes = eventAttributes;
        this.level = level;
    }
    
    @Override
    public void run() {
        Tracker.getInstance().logEvent(eventName, syncReport, eventAttributes, level);
    }
}
