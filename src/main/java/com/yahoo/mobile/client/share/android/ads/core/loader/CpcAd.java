/*
 * Handles clicks on click-through ads: a debounced click reports the time since the ad was
 * created, then opens the ad's click URL, with its position filled in, through a view intent. It
 * casts the ad to Ad, the manager to AdRequestManager and the context to Activity along the way.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.net.MalformedURLException;
import java.net.URL;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

public class CpcAd extends BaseAd {
    public CpcAd() {
        super();
    }

    @Override
    public void onAdClick(Context context, AdContext manager, AdSource ad, AdLayout layout) {
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the gap; with a last
        // click at 10,000 ms and now at 10,400 ms the gap is 400, not over 500, so the click is
        // ignored.
        long now = SystemClock.elapsedRealtime();
        Ad ad_ = (Ad)ad;
        // ignore repeated clicks within 500 ms
        if ((now - ad_.getLastClickTime()) > 500) {
            ad_.setLastClickTime(now);
            String url = ad.getBody();
            // Milliseconds from the ad's stored creation time to this click, sent with load event
            // 1002 before the body URL is checked.
            long downLoadTime = now - ad_.getCreatedTime();

            AdListener m = manager.getEventLogger();
            m.onLoad(ad, 1002, String.valueOf(downLoadTime), "", true);
            // The raw body decides whether to navigate, but the URL that is launched is the body
            // after buildUrl has filled in the position.
            if(url != null && url.length() > 0) {
                String clickUrl = buildUrl(2, manager, ad, layout);

                URL urlObj = null;
                try {
                    urlObj = new URL(clickUrl);
                } catch (MalformedURLException e) {
                    AdListener m2 = manager.getEventLogger();
                    m2.onError(ad, 103002, clickUrl, true);
                }

                Logger logger = manager.getLogger();
                logger.logWarning("ymad2", "[CPCAd::onAdClick] launching browser");
                ((AdRequestManager)manager).getActivityMonitorRef().startMonitor((Activity)context, ad);

                launchUrl(context, manager, clickUrl, ad);
            }
        }
    }

    /**
     * Protected, so a subclass may replace how the URL is opened; this version resolves it with an
     * ACTION_VIEW intent started from the given context.
     */
    protected void launchUrl(Context context, AdContext manager, String url, AdSource ad) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

} // class CpcAd
