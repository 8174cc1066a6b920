/*
 * An AdPager whose ads come from the ads SDK. The constructor gets an AdEnvironment keyed by the
 * config string. loadAd then builds an adapter provider for the ten fixed ad units and, when the
 * provider is a RefreshAdManager, uses its ad pool as the placement. getAdView fills a position
 * from nextAd the first time that position is shown, and the first position filled sets the
 * pager's offset. prepareAd acts only on positions that are already filled.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.AdRequest;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdManager;
import com.yahoo.mobile.client.share.android.ads.stream.UIManagerHolder;

public class FullPageAdManager extends AdPager {

    private static final String TAG = "FullPageAdManager";

    private static final AdUnitId[] adUnits = {
            new AdUnitId("fullCardAdUnit1"),
            new AdUnitId("fullCardAdUnit2"),
            new AdUnitId("fullCardAdUnit3"),
            new AdUnitId("fullCardAdUnit4"),
            new AdUnitId("fullCardAdUnit5"),
            new AdUnitId("fullCardAdUnit6"),
            new AdUnitId("fullCardAdUnit7"),
            new AdUnitId("fullCardAdUnit8"),
            new AdUnitId("fullCardAdUnit9"),
            new AdUnitId("fullCardAdUnit10")
    };

    private Context context;
    private AdEnvironment adLoader;
    private AdAdapterProvider currentAd;

    public FullPageAdManager(String adSearchTerm, Context ctx) {
        context = ctx;
        initAdSdk(ctx);
        loadAd(adSearchTerm);
    }

    private void initAdSdk(Context context) {
        // A null or empty key throws, so construction fails before any ad is requested.
        String ymaKey = DoublePlay.getInstance().getConfigString();
        if (ymaKey == null || ymaKey.isEmpty()) {
            throw new IllegalArgumentException("Require Ads SDK API Key in config");
        }
        adLoader = UIManagerHolder.getInstance(ymaKey, context.getApplicationContext());
    }

    public void loadAd(String adSearchTerm) {
        // Ads from an earlier search term are dropped before the new provider is created;
        // insertedCount and the offset carry over.
        clearAds();
        currentAd = adLoader.createAdapterProvider(adUnits, new AdRequest(null, adSearchTerm));
        // If the provider is not a RefreshAdManager, the placement keeps its earlier value, which
        // is null on the first load, so AdPager position checks report no ads.
        if (currentAd instanceof RefreshAdManager) {
            RefreshAdManager refreshAdManager = (RefreshAdManager)currentAd;
            setAdPlacement(refreshAdManager.getAdPool());
        }
    }

    @Override
    public AdViewAdapter nextAd() {
        return currentAd.getAdapter();
    }

    public View getAdView(int position, Context context, View convertView, ViewGroup parent) {
        AdViewAdapter adViewAdapter = getAd(position);
        if (adViewAdapter == null) {
            // nextAd may return null; putAd ignores null, so the next call for this position tries
            // again.
            adViewAdapter = nextAd();
            putAd(position, adViewAdapter);
            // Only the first position ever filled sets the offset.
            if (!hasOffset()) {
                setOffset(position);
            }
        }
        if (adViewAdapter != null) {
            // The adapter is asked for position + 1; when either the adapter or its view is
            // missing, the method logs and returns null.
            View view = adViewAdapter.getView(position + 1, context, convertView, parent);
            if (view != null) {
                return view;
            } else {
                Log.e(TAG, "adView is null");
            }
        } else {
            Log.e(TAG, "adUnitViewManager is null");
        }
        return null;
    }

    public void prepareAd(int position) {
        AdViewAdapter adViewAdapter = getAd(position);
        if (adViewAdapter != null) {
            adViewAdapter.prepare(context);
        }
    }
}
