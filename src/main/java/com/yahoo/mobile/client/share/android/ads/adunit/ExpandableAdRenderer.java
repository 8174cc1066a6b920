/*
 * Presents an expandable ad: createView rebuilds an ExpandableAdView from the cached response body
 * keyed by the host's ad settings title value. It inflates a fresh view when the settings, key,
 * entry or body is missing, or when deserialization yields null. The renderer also acts as its own
 * playback controller, keeping two int slots that reset to Integer.MIN_VALUE as the unset marker.
 * It records each expansion change and reports it to the core event logger.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.view.View;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.util.CacheEntry;
import com.yahoo.mobile.client.share.android.ads.core.util.ResponseCache;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.AdViewListener;
import com.yahoo.mobile.client.share.android.ads.views.AvatarExpandableAdView;
import com.yahoo.mobile.client.share.android.ads.views.ExpandableAdHost;
import com.yahoo.mobile.client.share.android.ads.views.ExpandableAdView;
import com.yahoo.mobile.client.share.android.ads.views.ExpandableAdViewListener;
import com.yahoo.mobile.client.share.android.ads.views.PlaybackController;

public class ExpandableAdRenderer
        extends AdPresenter
        implements ExpandableAdHost, PlaybackController, ExpandableAdViewListener {
    private final boolean avatar;
    private boolean expanded;
    /**
     * width holds the progress value and height the maximum; both are Integer.MIN_VALUE after
     * reset.
     */
    private int width;
    private int height;

    /**
     * Constructor.
     */
    public ExpandableAdRenderer(AdEnvironment environment, AdSource renditions, boolean isAvatar) {
        super(environment, renditions);
        this.avatar = isAvatar;
        this.expanded = false;
        // Puts both progress slots into the unset state, so isAnimating and isPaused start out
        // false.
        reset();
    }

    @Override
    public View createView(Context context, AdViewHost host, final AdViewListener eventListener) {
        // The core must be an AdRequestManager and, once a cached body is found, the environment
        // must be a WifiAdEnvironment; otherwise these casts throw ClassCastException.
        ResponseCache responseMap = ((AdRequestManager) getEnvironment().getAdCore()).getResponseCache();
        ExpandableAdView v = null;
        AdSettings element = host.getAdConfig().getSettings();
        if (element != null) {
            String cacheKey = element.getTitleValue();
            if (cacheKey != null) {
                CacheEntry cacheEntry = responseMap.get(cacheKey);
                // An entry without a body is treated as a miss and falls through to inflation.
                if (cacheEntry != null && cacheEntry.body != null) {
                    v = ExpandableAdView.deserializeForAd(context,
                                                          cacheEntry.body,
                                                          ((WifiAdEnvironment) this.getEnvironment()).getInflater(),
                                                          host, eventListener);
                }
            }
        }
        if (v == null) {
            v = ExpandableAdView.inflateForAd(context, host, eventListener);
        }
        return v;
    }

    @Override
    public void onExpandChanged(ExpandableAdView adView, boolean expanded, AdPosition position) {
        this.expanded = expanded;

        // notify core
        String positionString = position.toDescriptiveString((Ad) this.getAdConfig());
        AdListener adListener = this.getEnvironment().getAdCore().getEventLogger();
        adListener.onLoad(getAdConfig(), 1210, positionString, "", true);
    }

    @Override
    public boolean isExpanded() {
        return avatar;
    }

    @Override
    public boolean isCollapsed() {
        return expanded;
    }

    @Override
    public PlaybackController getExpandController() {
        return this;
    }

    @Override
    public boolean isOwnView(View v) {
        // Narrows the base check: an AvatarExpandableAdView is rejected even though it is an
        // ExpandableAdView, so only plain expandable views count as this renderer's own.
        return super.isOwnView(v) && v instanceof ExpandableAdView
                && !(v instanceof AvatarExpandableAdView);
    }

    @Override
    public boolean isAnimating() {
        // True once setProgress has stored any value other than Integer.MIN_VALUE; reset makes it
        // false again.
        return width != Integer.MIN_VALUE;
    }

    @Override
    public boolean isPaused() {
        // True once setMaxProgress has stored any value other than Integer.MIN_VALUE; reset makes
        // it false again.
        return height != Integer.MIN_VALUE;
    }

    @Override
    public int getProgress() {
        return width;
    }

    @Override
    public int getMaxProgress() {
        return height;
    }

    @Override
    public void setProgress(int progress) {
        width = progress;
    }

    @Override
    public void setMaxProgress(int max) {
        height = max;
    }

    @Override
    public void reset() {
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

}
