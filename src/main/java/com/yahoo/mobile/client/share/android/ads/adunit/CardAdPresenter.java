/*
 * Presenter that produces CardAdView. The static createCard, shared with other callers through its
 * fullpage flag, tries to build the card from a cached response body keyed by the ad settings'
 * title value and otherwise uses default card creation. isOwnView narrows ownership to CardAdView.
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
import com.yahoo.mobile.client.share.android.ads.views.CardAdView;

public class CardAdPresenter extends AdPresenter {
	/**
	 * The environment is kept here so that the static createCard can be given it explicitly.
	 */
	AdEnvironment viewManager;

	public CardAdPresenter(AdEnvironment viewManager, AdSource adUnit) {
		super(viewManager, adUnit);
		this.viewManager = viewManager;
	}

	@Override
	public View createView(Context context, AdViewHost host,
			AdViewListener listener) {
		// Normal cards are created with fullpage false.
		return createCard(context, viewManager, host, listener, false);
	}

	public static View createCard(Context context, AdEnvironment viewManager, AdViewHost host,
			AdViewListener listener, boolean fullpage) {
		// The environment's core must be an AdRequestManager, and further down the environment
		// itself must be a WifiAdEnvironment for its inflater; either cast throws otherwise.
		ResponseCache cache = ((AdRequestManager)viewManager.getAdCore()).getResponseCache();
		
		CardAdView ret = null;
		// A null host is tolerated: the cache is then skipped and default creation receives the
		// null host.
		AdSettings settings = host != null ? host.getAdConfig().getSettings() : null;
		String titleValue = settings != null ? settings.getTitleValue() : null;
		CacheEntry entry = titleValue != null ? cache.get(titleValue) : null;
		if (entry != null) {
			// Unlike the avatar presenter, entry.body is not checked for null before being passed
			// on.
			ret = CardAdView.createFromBytes(context, entry.body, ((WifiAdEnvironment)viewManager).getInflater(), host, listener, fullpage);
		}
		
		// A failed build from the cache falls back to default creation.
		return ret != null ? ret : CardAdView.create(context, host, listener, fullpage);
	}
	
	@Override
	public boolean isOwnView(View view) {
		// Ownership requires both the parent's AdView check and the CardAdView class.
		return super.isOwnView(view) ? (view instanceof CardAdView) : false;
	}
}
