/*
 * A one-shot thread for the feedback and hide URLs that BaseAd.sendUrl fires. run records the
 * start time and passes the URL to a RedirectFollower. The UrlCallback then reads this thread's
 * manager, ad and URL text to report failures.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import java.net.URL;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.RedirectFollower;

class UrlThread extends Thread {
    final BaseAd owner;
    final AdContext manager;
    final URL url;
    final AdSource ad;
    final String urlText;

    UrlThread(final BaseAd owner,
              final AdContext manager,
              final URL url,
              final AdSource ad,
              final String urlText) {
        this.owner = owner;
        this.manager = manager;
        this.url = url;
        this.ad = ad;
        this.urlText = urlText;
    }

    @Override
    public void run() {
        final long start = System.currentTimeMillis();
        final RedirectFollower req = new RedirectFollower(manager, url, null, false, new UrlCallback(UrlThread.this, start), ad);

        // Starts the request with the same restart argument that EventUrlThread uses; the callback
        // measures elapsed time from start.
        req.restart(2);
    }
}
