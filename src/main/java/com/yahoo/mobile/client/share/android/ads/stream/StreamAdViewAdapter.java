package com.yahoo.mobile.client.share.android.ads.stream;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.adunit.AdUnitViewManager;
import com.yahoo.mobile.client.share.android.ads.adunit.AdViewRenderer;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;

/**
 * An ad view suitable for viewing in a stream.
 */
public class StreamAdViewAdapter extends AdViewRenderer {

    /**
     * Factory method to conditionally create a new instance of a view.
     * 
     * @param environment Environment to use.
     * @param adUnitId Ad spot id.
     * @param slotOptions Options passed to the view.
     * @param ad The ad unit, or null.
     * 
     * @return A configured view if adapter was creatable or null otherwise.
     */
    public static StreamAdViewAdapter createIfAvailable(AdEnvironment environment, AdUnitId adUnitId,
            AdSlotOptions slotOptions, AdUnit ad) {
        // Stays null when ad is null. The view is then built without a manager and with a load
        // timestamp of -1.
        AdUnitViewManager manager = null;
        long loadTimestamp = -1;

        if (ad != null) {
            // Captured before the manager is created, so it marks when loading of this ad began.
            loadTimestamp = System.currentTimeMillis();
            manager = AdUnitViewManager.create(environment, ad);

            // No view when the manager cannot be created for the ad.
            if (manager == null) {
                // A null result means no view at all, not an empty view.
                return null;
            }
        }

        StreamAdViewAdapter view = new StreamAdViewAdapter(environment, adUnitId, slotOptions, manager,
                loadTimestamp);

        return view;
    }

    @Override
    protected void onBindView(int viewIndex, Context context, View view,
            ViewGroup parent) {
        // The base bind runs first, so the ad data is already bound when the style is applied.
        super.onBindView(viewIndex, context, view, parent);

        // Pass the current display style on to the bound ad.
        AdGroup ad = (AdGroup) this.getAdData();
        if (ad != null) {
            // The style may be null when setDisplayStyle was never called. A null style is passed
            // through as is.
            ad.setDisplayStyle(displayStyle);
        }
    }

    /**
     * Initializes a new instance of the view.
     *
     * @param environment Environment to use.
     * @param adUnitId Ad spot id.
     * @param slotOptions Options passed to the view.
     * @param viewManager Manager for the ad unit's view, or null.
     * @param loadTimestamp Time the ad was loaded, or -1.
     */
    public StreamAdViewAdapter(AdEnvironment environment, AdUnitId adUnitId,
            AdSlotOptions slotOptions, AdUnitViewManager viewManager, long loadTimestamp) {
        super(environment, adUnitId, slotOptions, viewManager, loadTimestamp);
    }

    /**
     * Only stores the style. It reaches the ad on the next onBindView.
     */
    public void setDisplayStyle(AdDisplayStyle style) {
        if (displayStyle != style) {
            displayStyle = style;
        }
    }

    private AdDisplayStyle displayStyle;
}
