/*
 * Adapts one ad unit to a list or pager: getView binds or builds an AdUnitView through the current
 * AdUnitViewManager and reports the outcome to the core event logger. The manager is set at
 * creation from an already loaded ad, or later by applyAdData when the AdLoadListener made in the
 * constructor receives a usable unit; applyAdData then notifies the adapter listener, if one is
 * set. While no manager exists, getView returns null, getAdData returns null and getViewType
 * returns -1.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.AdAdapterListener;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdTiming;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.video.AdContentProvider;
import com.yahoo.mobile.client.share.android.ads.views.AdUnitView;

/**
 * An AdViewAdapter which renders a single ad unit through an <code>AdUnitViewManager</code>.
 *
 * @see AdViewAdapter
 */
public class AdViewRenderer
        extends AdRendererBase
        implements AdContentProvider, AdViewAdapter {

    // interface to ad payload
    AdUnitId adUnitId;

    // user facing interface
    private AdSlotOptions slotOptions;

    private AdUnitViewManager viewManager;

    private AdLoadListener loadListener;

    private AdAdapterListener listener;

    private final boolean recyclable = true;

    /**
     * Wall-clock time in milliseconds when the ad was loaded, or -1 when the renderer was created
     * without an ad.
     */
    private long loadTimeMillis;

    /**
     * Cache duration taken from the first applied ad; -1 means not yet set, so later ads never
     * change it.
     */
    private long cacheTimeout = -1;

    /**
     * Creates a new ad renderer with the given AdEnvironment, rendition and options.
     *
     * @param environment The AdEnvironment, containing different components to configure this
     *                    Adapter.
     * @param adUnitId    The rendition of this ad.
     * @param slotOptions Options of the ad slot.
     * @param viewManager Manager of the ad views, may be null.
     * @param loadTime    Time the ad was loaded, or -1.
     */
    protected AdViewRenderer(AdEnvironment environment,
                             AdUnitId adUnitId,
                             AdSlotOptions slotOptions,
                             AdUnitViewManager viewManager,
                             long loadTime) {
        super(environment);

        this.adUnitId = adUnitId;
        this.slotOptions = slotOptions;

        // The listener keeps this renderer as its owner so that a successful load can call
        // applyAdData.
        this.loadListener = new AdLoadListener(this);

        this.viewManager = viewManager;
        this.loadTimeMillis = loadTime;
    }

    /**
     * With a null currentAd this returns a renderer with no manager and load time -1; with an ad
     * it stamps the current time and builds a manager, returning null if that manager cannot be
     * created.
     */
    public static AdViewRenderer create(AdEnvironment environment,
                                        AdUnitId adUnitId,
                                        AdSlotOptions slotOptions,
                                        AdUnit currentAd) {
        AdUnitViewManager adView = null;
        long loadTime = -1;
        if (currentAd != null) {
            loadTime = System.currentTimeMillis();
            adView = AdUnitViewManager.create(environment, currentAd);
            if (adView == null) {
                return null;
            }
        }

        return new AdViewRenderer(
                environment,
                adUnitId,
                slotOptions,
                adView,
                loadTime);
    }

    @Override
    public View getView(int position, Context context, View view, ViewGroup parent) {
        // Start point for timing the bind; elapsedRealtime is monotonic, so wall-clock changes do
        // not skew the result.
        long loadStartMillis = SystemClock.elapsedRealtime();

        onBindView(position, context, view, parent);

        AdContext core = this.getEnvironment().getAdCore();
        AdListener currentListener = core.getEventLogger();

        AdUnitView viewWrapper = null;
        if (viewManager != null) {
            // The passed view is reused only if it is an AdUnitView whose container the current
            // manager recognises as its own; otherwise a new wrapper and container are built.
            if (this.canRecycle(view)) {
                viewWrapper = (AdUnitView) view;
                viewManager.bindView(viewWrapper.getContainerView(), viewWrapper);

                core.getLogger().logVerbose("ymad2-DAUVM", "[cv] recycled");
            } else {
                viewWrapper = new AdUnitView(context);
                viewWrapper.setContainerView(viewManager.createView(context));

                core.getLogger().logVerbose("ymad2-DAUVM", "[cv] not recycled");
            }

            viewWrapper.applyMargins(position, context, AdViewRenderer.this);

            viewManager.selectPage(context, position);

            // Elapsed milliseconds for the bind as text, for example a start of 1000 and a current
            // value of 1012 gives "12", reported with event code 1202.
            long loadTimeMillis = SystemClock.elapsedRealtime() - loadStartMillis;
            String loadTime = String.valueOf(loadTimeMillis);
            String loadInfo = "";
            currentListener.onLoadFromAd(
                    this.getAdData(),
                    1202,
                    loadTime, loadInfo, false);
        }

        // A null wrapper here means there was no manager, so code 101016 is logged and null is
        // returned to the caller.
        if (viewWrapper == null) {
            currentListener.onLoadFromAd(
                    this.getAdData(),
                    101016, "", "", false);
        }

        return viewWrapper;
    }

    /**
     * Callback when ad is about to bind view.
     */
    protected void onBindView(int position, Context context, View view, ViewGroup parent) {
    }

    public AdUnit getAdData() {
        return viewManager == null ? null : viewManager.getAdUnit();
    }

    private boolean canRecycle(View view) {
        boolean canRecycle =
                this.viewManager != null && view != null && view instanceof AdUnitView;
        if (canRecycle) {
            AdUnitView borrower = (AdUnitView) view;
            return this.viewManager.isOwnView(borrower.getContainerView());
        }

        return false;
    }

    /**
     * Applies ad data to this ad.
     */
    void applyAdData(AdUnit ad) {
        AdUnitViewManager manager = null;

        if (ad != null) {
            // The first applied ad sets the cache timeout to its timing duration, or 30 * 1000 =
            // 30000 when it has no timing. The cast requires the unit to be an AdGroup, otherwise
            // it throws ClassCastException.
            if (this.cacheTimeout < 0) {
                AdTiming timings = ((AdGroup) ad).getTiming();
                if (timings != null) {
                    this.cacheTimeout = timings.getDuration();
                } else {
                    this.cacheTimeout = 30 * 1000;
                }
            }
            // Creation can yield null, which leaves the renderer with no manager.
            manager = AdUnitViewManager.create(this.getEnvironment(), ad);
        } else {
            manager = null;
        }
        // The previous manager is replaced even by null, and the listener is notified in either
        // case.
        this.viewManager = manager;

        this.notifyListener();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdUnitId[] getRenditions() {
        // Always a one-element array holding this renderer's unit id.
        return new AdUnitId[]{this.adUnitId};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdSlotOptions getSlotOptions() {
        return this.slotOptions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getViewType() {
        return viewManager == null ? -1 : viewManager.getViewType();
    }

    /**
     * Does nothing until a listener has been set.
     */
    private void notifyListener() {
        if (this.listener != null) {
            this.listener.onAdapterReady(this);
        }
    }

    @Override
    public void prepare(Context context) {
        // Forwards to the manager's onViewShown; without a manager there is nothing to prepare.
        if (this.viewManager != null) {
            this.viewManager.onViewShown(context);
        }
    }
}
