/*
 * A one-shot thread that fires a tracking URL for an ad event. run records the start time and
 * hands the URL to a RedirectFollower. The EventUrlCallback then reads this thread's fields to log
 * timing and to report failures with the stored event code.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import java.net.URL;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.RedirectFollower;

class EventUrlThread extends Thread {
    final BaseAd owner;
    final AdContext manager;
    final URL url;
    final AdSource ad;
    final int eventType;
    final String urlText;

    EventUrlThread(final BaseAd owner,
                   final AdContext manager,
                   final URL url,
                   final AdSource ad,
                   final int eventType,
                   final String urlText) {
        this.owner = owner;
        this.manager = manager;
        this.url = url;
        this.ad = ad;
        this.eventType = eventType;
        this.urlText = urlText;
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();

        // The callback gets this thread and the start time, so elapsed time is measured from just
        // before the request is built.
        final RedirectFollower req = new RedirectFollower(manager, url, null, false, new EventUrlCallback(EventUrlThread.this, start), ad);

        req.restart(2);
    }
}
