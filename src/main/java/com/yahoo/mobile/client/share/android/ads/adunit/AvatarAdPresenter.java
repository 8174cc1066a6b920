/*
 * Expandable presenter whose views are AvatarExpandableAdView. createView looks up the ad
 * settings' title value in the AdRequestManager's response cache and builds the view from the
 * cached bytes when they exist. It falls back to default creation when settings, title, cache
 * entry or body is missing, or when createFromBytes returns null. isOwnView also requires the
 * avatar view class.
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
import com.yahoo.mobile.client.share.android.ads.views.AvatarExpandableAdView;

public class AvatarAdPresenter extends ExpandableAdRenderer {

	public AvatarAdPresenter(AdEnvironment context, AdSource adUnit, boolean expandable) {
		super(context, adUnit, expandable);
	}

	@Override
	public boolean isOwnView(View view) {
		// The parent's AdView check runs first, and the view must then also be an
		// AvatarExpandableAdView.
		return super.isOwnView(view) ? (view instanceof AvatarExpandableAdView) : false;
	}

	@Override
	public View createView(Context context, AdViewHost host,
			AdViewListener listener) {
		// The environment's core must be an AdRequestManager, or this cast throws.
		ResponseCache cache = ((AdRequestManager)getEnvironment().getAdCore()).getResponseCache();
		
		AvatarExpandableAdView ret = null;
		AdSettings settings = host.getAdConfig().getSettings();
		String titleValue = settings != null ? settings.getTitleValue() : null;
		CacheEntry entry = titleValue != null ? cache.get(titleValue) : null;
		byte[] bytes = entry != null ? entry.body : null;
		if (bytes != null) {
			// The inflater comes from the environment, which must therefore be a
			// WifiAdEnvironment.
			ret = AvatarExpandableAdView.createFromBytes(context, bytes, ((WifiAdEnvironment)getEnvironment()).getInflater(), host, listener);
		}
		
		// A missing cache entry or a failed build from bytes both end in the default avatar view,
		// so the result is not null unless create itself returns null.
		return ret != null ? ret : AvatarExpandableAdView.create(context, host, listener);
	}

}
