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
import com.yahoo.mobile.client.share.android.ads.views.FullPageAdView;

/**
 * Concrete subclass of AdPresenter which knows how to inflate FullPageAdViews, and is responsible for deserializing
 * ad data.
 */
public class FullPageAdRenderer extends AdPresenter
{
    /**
     * The field persists between calls, so createView without a cache hit returns the view built
     * earlier instead of inflating a new one.
     */
    private FullPageAdView fullPageView;

    /**
     * Constructor which passes arguments up to superclass constructor.
     * @param environment The AdEnvironment used by the renderer.
     * @param renditions The AdSource list. See {@link AdPresenter#AdPresenter}.
     */
    public FullPageAdRenderer(AdEnvironment environment, AdSource renditions)
    {
        super(environment, renditions);
    }

    /**
     * Creates the FullPageAdView from cached data if available, otherwise inflates it.
     *
     * @param context Context to use when creating the FullPageAdView.
     * @return A FullPageAdView either inflated fresh or deserialized from cache.
     */
    @Override
    public View createView(Context context, AdViewHost host, AdViewListener listener)
    {
        // The ad core must be an AdRequestManager or the cast throws.
        ResponseCache responseMap = ((AdRequestManager) getEnvironment().getAdCore()).getResponseCache();
        AdSettings element = host.getAdConfig().getSettings();
        if(element != null)
        {
            // The template's title value is the cache key.
            String cacheKey = element.getTitleValue();
            if (cacheKey != null)
            {
                CacheEntry cacheEntry = responseMap.get(cacheKey);
                if (cacheEntry != null)
                {
                    // A null result leaves fullPageView null, so the inflate branch below runs.
                    fullPageView = FullPageAdView.createFromBytes(context, cacheEntry.body, ((WifiAdEnvironment)this.getEnvironment()).getInflater(), host, listener);
                }
            }
        }

        if (fullPageView == null)
        {
            // Inflate and re-configure if we weren't successful with fullPageView deserialization.
            fullPageView = FullPageAdView.inflate(context, host, listener);
        }

        return fullPageView;
    }

    @Override
    public boolean isOwnView(View v) {
        // Only FullPageAdView instances accepted by the base check can be recycled.
        return super.isOwnView(v) && v instanceof FullPageAdView;
    }
}
