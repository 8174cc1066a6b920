package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Filters are run by AdSourceFilterChain in the order they were added.
 */
public interface AdSourceFilter {
	/**
	 * Determine whether the given ad meets the criteria for this filter.
	 * @param ad
	 * @return True if the ad is acceptable, else false.
	 */
	boolean accept(AdContext AdsContext, AdSource ad);
}
