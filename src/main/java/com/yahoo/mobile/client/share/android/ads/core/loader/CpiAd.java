/*
 * Handles clicks on app-install ads: after the same 500 ms debounce as CpcAd, it casts the ad to
 * RichAd and passes it to a fresh InstallerLauncher. The launcher also receives the time since the
 * ad's creation and does the rest of the work.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.InstallerLauncher;

public class CpiAd extends BaseAd {
    public CpiAd() {
        super();
    }

    @Override
    public void onAdClick(final Context context, final AdContext manager, final AdSource ad, final AdLayout layout) {
        final long now = SystemClock.elapsedRealtime();
        final Ad ad_ = (Ad)ad;
        // ignore repeated clicks within 500 ms
        if ((now - ad_.getLastClickTime()) > 500) {
            ad_.setLastClickTime(now);
            // Milliseconds from the ad's stored creation time to this click, passed on to the
            // launcher.
            final long downLoadTime = now - ad_.getCreatedTime();
            manager.getLogger().logWarning("ymad2", "[CPIAd::onAdClick] called");

            final RichAd r = (RichAd)ad;
            InstallerLauncher config = newAdConfig();
            config.configure(context, manager, r, layout, downLoadTime);
        }
    }

    /**
     * Factory hook: each click builds a new launcher, and a subclass can return a different one.
     */
    protected InstallerLauncher newAdConfig() {
        return new InstallerLauncher();
    }
} // class CpiAd
