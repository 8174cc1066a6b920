package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.loader.AdValidator;
import com.yahoo.mobile.client.share.android.ads.core.loader.InstalledAppFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide chain of ad filters, created on the first getInstance call.
 */
public class AdSourceFilterChain {
	
	private static AdSourceFilterChain instance;
	private LinkedList<AdSourceFilter> filters;
	
	protected AdSourceFilterChain() {
		filters = new LinkedList<AdSourceFilter>();
		registerDefaults();
	}
	
	protected void registerDefaults() {
		// Note that filters are sequentially applied, thus order matters.
		addFilter(new AdValidator());
		addFilter(new InstalledAppFilter());
	}
	
	protected void addFilter(AdSourceFilter f) {
		if (f != null)
			filters.add(f);
	}
	
	public static AdSourceFilterChain getInstance() {
		if (instance == null)
			instance = new AdSourceFilterChain();
		return instance;
	}
	
	/**
	 * Applies all the filters on the ads, each filter runs sequentially.
	 * @param ads The sources of the ads.
	 * @return The filtered ads. May be same or subset of ads.
	 */
	public List<AdSource> filterAds(AdContext context, List<AdSource> ads) {
		// With no filters, or a null or empty input, the caller's list (or null) is returned as
		// is, not a copy.
		if (this.filters.size() != 0 && ads != null && ads.size() != 0) {
			ArrayList<AdSource> result = new ArrayList<AdSource>();
			for (AdSource ad: ads) {
				boolean accepted = true;
				// Run through the chain of filters:
				for (AdSourceFilter f: filters) {
					// Short-circuits: after one filter rejects an ad, later filters are not called
					// for it.
					accepted = accepted && f.accept(context, ad);
				}
				
				if (accepted)
					result.add(ad);
			}
			// Otherwise a new list is returned and the caller's list is left untouched.
			ads = result;
		}
		return ads;
	}
}
