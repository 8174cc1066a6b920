/*
 * Receives the outcome of an event URL request started by EventUrlThread, logs its status and
 * elapsed time, and reports any status outside 2xx to the event logger with the thread's event
 * code.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.BiCallback;

class EventUrlCallback implements BiCallback<Integer, String> {
    final EventUrlThread thread;
    final long startTime;

    EventUrlCallback(final EventUrlThread thread, final long startTime) {
        this.thread = thread;
        this.startTime = startTime;
    }

    @Override
    public void onResult(final Integer ls, final String ut) {
        final long time = System.currentTimeMillis() - startTime;
        thread.manager.getLogger().logWarning("ymad2", "[BaseAd::fBAsync] ls: " + ls + ", time: " + time);
        // Any status outside 200 to 299 is reported, such as 302 or 404, while 204 is not; type-2
        // ads attach their package name and other types an empty string.
        if (ls < 200 || ls >= 300) {
            String au = ((thread.ad.getType() == 2) ? ((AdKind) thread.ad).getPackageName() : "");

            AdListener al = thread.manager.getEventLogger();
            al.onLoad(thread.ad, thread.eventType, au, thread.urlText, true);
        }
    }
}
