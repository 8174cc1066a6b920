/*
 * Holds one AdView built by AdRecyclerAdapter; the adapter reaches the package-visible adView
 * field directly to set layout params, and bindAd forwards the host and listener to that view.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.support.v7.widget.RecyclerView;

import com.yahoo.mobile.client.share.android.ads.views.AdView;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.AdViewListener;

public class AdViewHolder extends RecyclerView.ViewHolder {
    AdView adView;
    final AdRecyclerAdapter adapter;

    public AdViewHolder(AdRecyclerAdapter adapter, AdView adView) {
        super(adView);
        this.adapter = adapter;
        this.adView = adView;
    }

    public void bindAd(AdViewHost adLayout, AdViewListener adListener) {
        adView.bindAd(adLayout, adListener);
    }
}
