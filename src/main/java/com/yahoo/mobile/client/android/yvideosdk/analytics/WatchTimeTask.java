/*
 * Builds and sends the VIDEO_WATCHED event on a separate thread started by
 * VideoAnalytics.trackWatched. The watch statistics are fixed at construction, while the
 * accumulated load time and the video details are read from the VideoAnalytics when run executes.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics;

import java.util.AbstractMap;

class WatchTimeTask implements Runnable {
    final VideoAnalytics analytics;
    final int bufferMillis;
    final int pctWatched;
    final long watchTime;
    final boolean completed;

    WatchTimeTask(VideoAnalytics analytics, int bufferMillis, int pctWatched, long watchTime, boolean completed) {
        this.analytics = analytics;
        this.bufferMillis = bufferMillis;
        this.pctWatched = pctWatched;
        this.watchTime = watchTime;
        this.completed = completed;
    }

    @Override
    public void run() {
        EventData eventData = analytics.createEvent()
                .put("load_t", analytics.accumulatedTime)
                .put("stall_t", bufferMillis)
                .put("v_type", analytics.getCurrentVideo().getType())
                .put("watchpct", pctWatched)
                .put("watch_t", watchTime)
                .put("watch_e", completed);

        // The dur entry is sent as an extra, so send logs the event once without it and once with
        // it.
        analytics.send(PlayerEvent.VIDEO_WATCHED,
                eventData,
                new AbstractMap.SimpleEntry<String, Object>("dur", analytics.getCurrentVideo().getDuration()));
    }
}
