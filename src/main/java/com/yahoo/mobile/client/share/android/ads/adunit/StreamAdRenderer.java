/*
 * Builds stream ad views. It first tries to rebuild one from the response cache entry keyed by the
 * host's ad settings title value, and otherwise inflates a new StreamAdView. The static
 * createStreamView lets callers without an instance build the same view with their own
 * clampDimensions choice, while createView always passes false. isOwnView accepts only
 * StreamAdView instances that the base class also accepts.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.view.View;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.util.CacheEntry;
import com.yahoo.mobile.client.share.android.ads.core.util.ResponseCache;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.AdViewListener;
import com.yahoo.mobile.client.share.android.ads.views.StreamAdView;

public class StreamAdRenderer extends AdPresenter {
    /**
     * Stored so that createView can hand it to the static builder.
     */
    AdEnvironment environment;

    public StreamAdRenderer(AdEnvironment environment, AdSource renditions) {
        super(environment, renditions);
        this.environment = environment;
    }

    @Override
    public View createView(Context context, AdViewHost host, AdViewListener eventListener) {
        return createStreamView(context, environment, host, eventListener, false);
    }

    public static View createStreamView(Context context, AdEnvironment environment,
                                        AdViewHost host, AdViewListener eventListener,
                                        boolean clampDimensions) {
        // This cast runs on every call, so the core must be an AdRequestManager even when the host
        // is null.
        ResponseCache eventCache = ((AdRequestManager) environment.getAdCore())
                .getResponseCache();
        StreamAdView v = null;
        // A null host skips the cache, and inflation then receives that null host.
        AdSettings element = host == null ? null : host.getAdConfig().getSettings();
        if (element != null) {
            String cacheKey = element.getTitleValue();
            if (cacheKey != null) {
                CacheEntry cacheEntry = eventCache.get(cacheKey);
                // The entry's body is passed on even if it is null; a null result from
                // createFromBytes falls through to inflation.
                if (cacheEntry != null) {
                    v = StreamAdView.createFromBytes(context, cacheEntry.body,
                                                     ((WifiAdEnvironment) environment).getInflater(),
                                                     host,
                                                     eventListener,
                                                     clampDimensions);
                }
            }
        }
        if (v == null) {
            v = StreamAdView.inflate(context, host, eventListener, clampDimensions);
        }
        return v;
    }

    @Override
    public boolean isOwnView(View v) {
        return super.isOwnView(v) && v instanceof StreamAdView;
    }

}
