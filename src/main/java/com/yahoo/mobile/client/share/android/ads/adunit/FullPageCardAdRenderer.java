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
import com.yahoo.mobile.client.share.android.ads.views.FullPageCardAdView;

/**
 * Concrete subclass of AdPresenter which knows how to inflate FullPageCardAdViews, and is responsible for deserializing
 * ad data.
 */
public class FullPageCardAdRenderer extends AdPresenter
{
    /**
     * The field persists between calls, so createView without a cache hit returns the view built
     * earlier instead of inflating a new one.
     */
    private FullPageCardAdView fullPageCardView;

    /**
     * Constructor which passes arguments up to superclass constructor.
     * @param environment The AdEnvironment used by the renderer.
     * @param renditions The AdSource list. See {@link AdPresenter#AdPresenter}.
     */
    public FullPageCardAdRenderer(AdEnvironment environment, AdSource renditions)
    {
        super(environment, renditions);
    }

    /**
     * Creates the FullPageCardAdView from cached data if available, otherwise inflates it.
     *
     * @param context Context to use when creating the FullPageCardAdView.
     * @return A FullPageCardAdView either inflated fresh or deserialized from cache.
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
            if(cacheKey != null)
            {
                CacheEntry cacheEntry = responseMap.get(cacheKey);
                if(cacheEntry != null)
                {
                    // The environment must be a WifiAdEnvironment. A null result leaves the field
                    // null, so the inflate branch runs.
                    fullPageCardView = FullPageCardAdView.createFromBytes(context, cacheEntry.body, ((WifiAdEnvironment)this.getEnvironment()).getInflater(), host, listener);
                }
            }
        }

        if(fullPageCardView == null)
        {
            // Inflate and re-configure if we weren't successful with fullPageCardView deserialization.
            fullPageCardView = FullPageCardAdView.inflate(context, host, listener);
        }
        return fullPageCardView;
    }

    @Override
    public boolean isOwnView(View v) {
        return super.isOwnView(v) && v instanceof FullPageCardAdView;
    }
}
