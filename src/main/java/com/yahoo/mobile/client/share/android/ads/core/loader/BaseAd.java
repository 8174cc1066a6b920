/*
 * Shared tracking behaviour for ad click handlers: each ad event turns an ad field into a URL and
 * fires it on a background thread. Feedback and hide events fill the feedback URL's AD_FEEDBACK
 * macro and go through sendUrl, which starts a UrlThread. Show and video events go through
 * sendEventUrl, which starts an EventUrlThread and carries an event code. Subclasses handle clicks
 * and may override buildUrl, getVideoUrl or fillPosition, while the two senders are final.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.util.AdUrlMacros;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

public abstract class BaseAd implements AdEventListener {

    public BaseAd() {
    }

    @Override
    public void onAdHidden(AdContext manager, AdSource ad, DomainEvent event) {
        String urlTemp = ad.getFeedbackUrl();
        // The macro value carries the event type, so type 3 gives (type$3); the result of
        // replaceEncoded is checked for null before anything is sent.
        String url = AdUrlMacros.replaceEncoded(urlTemp, "$(AD_FEEDBACK)", "(type$" + event.type + ")");
        if (url != null) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onAdHidden] called, url=" + url);
            sendUrl(manager, ad, url);
        }
    }

    @Override
    public void onAdFeedback(AdContext manager, AdSource ad, DomainEvent event) {
        String urlTemp = ad.getFeedbackUrl();
        // Feedback adds the chosen option and an empty comment slot, so type 3 with option 2 gives
        // (type$3,subo$2,cmnt$).
        String url = AdUrlMacros.replaceEncoded(urlTemp, "$(AD_FEEDBACK)", "(type$" + event.type + ",subo$" + event.option + ",cmnt$)");
        if (url != null) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onAdFeeedback] called, url=" + url);

            sendUrl(manager, ad, url);
        }
    }

    @Override // AdEventListener
    public void onAdShow(Context context, AdContext manager, AdSource ad, AdLayout layout) {
        // The impression URL is the title with the ad position filled in; an empty title yields
        // null and nothing is sent.
        final String url = buildUrl(1, manager, ad, layout);
        if (url != null) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onAdShow] called, url=" + url);
            sendEventUrl(manager, ad, url, 1009);
        }
    }

    @Override
    public void onVideoStart(AdContext manager, AdSource ad, AdLayout layout) {
        // Start, view and quartile URLs all report event code 1507; a null or empty URL skips the
        // send.
        String url = getVideoUrl(4, ad, layout);
        if (!StringUtils.isEmpty(url)) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onVideoStart] called, url=" + url);
            sendEventUrl(manager, ad, url, 1507);
        }
    }

    @Override
    public void onVideoQuartileView(AdContext manager, AdSource ad, AdLayout layout) {
        String url = getVideoUrl(5, ad, layout);
        if (!StringUtils.isEmpty(url)) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onVideoQuartileView] called, url=" + url);
            sendEventUrl(manager, ad, url, 1507);
        }
    }

    @Override
    public void onVideoQuartile(AdContext manager, AdSource ad, AdLayout layout) {
        String url = getVideoUrl(6, ad, layout);
        if (!StringUtils.isEmpty(url)) {
            Logger logger = manager.getLogger();
            logger.logInfo("ymad2", "[BaseAd::onVideoQuartile] called, url=" + url);
            sendEventUrl(manager, ad, url, 1507);
        }
    }

    /**
     * Type 1 reads the title and returns null when it is empty; type 2 reads the body and fills it
     * without that check; any other type returns null.
     */
    protected String buildUrl(int urlType, AdContext manager, AdSource ad, AdLayout layout) {
        String urlTemp = null;
        String url = null;
        switch (urlType) {
            case 1:
                urlTemp = ad.getTitle();
                if (!StringUtils.isEmpty(urlTemp)) {
                    url = fillPosition(urlTemp, layout);
                }
                break;
            case 2:
                urlTemp = ad.getBody();
                url = fillPosition(urlTemp, layout);
                break;
        }
        return url;
    }

    protected String getVideoUrl(int urlType, AdSource ad, AdLayout layout) {
        String url = null;
        switch (urlType) {
            // Only the start URL gets video macros filled from the layout; view and quartile URLs
            // are returned as stored.
            case 4:
                url = ad.getVideoTracking().getStartUrl();
                if (!StringUtils.isEmpty(url)) {
                    url = AdUrlMacros.fillVideoMacros(url, layout);
                }
                break;
            case 5:
                url = ad.getVideoTracking().getViewUrl();
                break;
            case 6:

                // quartile reached, in percent
                switch (layout.getRowSpacing()) {
                    // Row spacing values other than 25, 50, 75 and 100 leave the URL null, so
                    // onVideoQuartile sends nothing.
                    case 50:
                        url = ad.getVideoTracking().getMidpointUrl();
                        break;
                    case 25:
                        url = ad.getVideoTracking().getFirstQuartileUrl();
                        break;
                    case 100:
                        url = ad.getVideoTracking().getCompleteUrl();
                        break;
                    case 75:
                        url = ad.getVideoTracking().getThirdQuartileUrl();
                        break;
                }
                break;
        }
        return url;
    }

    protected String fillPosition(String urlTemp, AdLayout layout) {
        String url = AdUrlMacros.fillAdPosition(urlTemp, layout);
        return url;
    }

    protected final void sendEventUrl(AdContext manager, AdSource ad, String url, int eventType) {
        // Null or empty URLs are dropped silently; a URL that java.net.URL cannot parse is
        // reported as error 103001 and no thread is started.
        if (url != null && url.length() > 0) {
            URL urlObj = null;
            try {
                urlObj = new URL(url);

                // Each call starts its own new thread, so this method returns before the URL is
                // fetched; the outcome arrives later through EventUrlCallback.
                EventUrlThread t = new EventUrlThread(BaseAd.this, manager, urlObj, ad, eventType, url);
                t.start();
            } catch (MalformedURLException e) {
                AdListener al = manager.getEventLogger();
                al.onError(ad, 103001, url, true);
            }
        }
    }

    protected final void sendUrl(AdContext manager, AdSource ad, String url) {
        if ((url != null) && (!url.isEmpty())) {
            URL urlObj = null;
            try {
                urlObj = new URL(url);
                UrlThread t = new UrlThread(BaseAd.this, manager, urlObj, ad, url);
                t.start();
            } catch (MalformedURLException | RuntimeException e) {
                AdListener m = manager.getEventLogger();
                m.onError(ad, 1505, url, true);
            }
        }
    }
}
