/*
 * Receives the outcome of a URL fired by UrlThread and logs its status and elapsed time.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.BiCallback;

class UrlCallback implements BiCallback<Integer, String> {
    final UrlThread thread;
    final long startTime;

    UrlCallback(final UrlThread thread, final long startTime) {
        this.thread = thread;
        this.startTime = startTime;
    }

    @Override
    public void onResult(final Integer ls, final String ut) {
        final long time = System.currentTimeMillis() - startTime;
        thread.manager.getLogger().logWarning("ymad2", "[BaseAd::fBAsync] ls: " + ls + ", time: " + time);
        // A non-2xx status such as 404 is reported with the fixed code 1505 and the URL text, the
        // same code sendUrl uses for URLs it cannot parse.
        if (ls < 200 || ls >= 300) {
            AdListener m = thread.manager.getEventLogger();
            m.onLoad(thread.ad, 1505, "", thread.urlText, true);
        }
    }

} // class UrlCallback
