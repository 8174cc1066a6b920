package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.AdFilterChain;

/**
 * Context for the ad, used for loading ads, handling click events
 * and other tasks where an Android Context is needed.
 */
public interface AdContext {
	
	/**
	 * Gets the space id for this ad context.
	 * @return Space id.
	 */
	String getSpaceId();
	
	/**
	 * Refresh the given ad in the given context with the given layout.
	 * @param context
	 * @param ad
	 * @param container
	 */
	void refreshAd(Context context, AdSource ad, AdLayout container);
	
	/**
	 * Load an ad in the given context with the given layout.
	 * @param context
	 * @param ad
	 * @param container
	 */
	void loadAdInContext(Context context, AdSource ad, AdLayout container);
	
	/**
	 * Load an ad at the given position.
	 * @param position
	 * @param ad
	 * @param container
	 */
	void loadAdAtPosition(int position, AdSource ad, AdLayout container);
	
	void unregisterListener(AdSource ad, AdPosition position);
	
	void registerListener(AdSource ad, AdPosition position);
	
	void registerDismissListener(AdSource ad, AdPosition position);
	
	void registerImpressionListener(AdSource ad, AdPosition position);
	
	void registerClickHandler(AdSource ad, DomainEvent event);
	
	String getUserAgent();
	
	String getCookie();
	
	String getAdServerUrl();
	
	String getDeviceId(long timeout);
	
	AdFilterChain getAdUnitFilterChain();
	
	AdSourceFilterChain getAdFilterChain();
	
	com.yahoo.mobile.client.share.android.ads.core.loader.AdListener getEventLogger();
	
	com.android.volley.RequestQueue getRequestQueue();
	
	Context getContext();
	
	Logger getLogger();
	
	String getCacheDirectory();
}
