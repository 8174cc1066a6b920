/*
 * Classifies URIs by app store and opens them. Store types are 1 for other, 2 for Google Play and
 * 3 for Amazon. The scheme maps are checked first, and the host maps count only for http(s).
 * getStorePackage turns the type into the store app's package for an explicit intent. openStore
 * and openStoreProduct build ACTION_VIEW intents and return codes that tell which path opened the
 * URI.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class StoreIntents {
	
	private static final Map<String, Integer> hostStoreTypes = new HashMap<String, Integer>();
	private static final Map<String, Integer> schemeStoreTypes = new HashMap<String, Integer>();
	
	
	static {
		hostStoreTypes.put("market.android.com", 2);
		hostStoreTypes.put("play.google.com",  2);
		hostStoreTypes.put("amazon.com", 3);
		hostStoreTypes.put("www.amazon.com", 3);		
		schemeStoreTypes.put("amzn", 3);
		schemeStoreTypes.put("market", 2);
	}
	
	/**
	 * Narrower than getStoreType: it ignores Amazon and compares the scheme and host without
	 * lowercasing.
	 */
	public static boolean isInterceptable (Uri url) {
		if (url == null) return false;
		String scheme = url.getScheme();
		String host = url.getHost();
		return (isHttpScheme(scheme) && isPlayHost(host)) || isMarketScheme(scheme);
	}
	
	public static boolean isMarketScheme(String scheme) {
		return "market".equals(scheme);
	}
	
	public static boolean isPlayHost(String host) {
		return "play.google.com".equals(host) || "market.android.com".equals(host);
	}
	
	public static boolean isHttpScheme(String scheme) {
		return "http".equals(scheme) || "https".equals(scheme);
	}
	
	/**
	 * Analyzes request uri and returns Google Play (2), Amazon (3) or other (1) store type
	 */
	public static int getStoreType(Uri uri) {
		int marketType = 1;
		if (uri != null) {
			String scheme = uri.getScheme();
			// Lowercasing lets MARKET or Play.Google.com still match; a null scheme or host finds
			// nothing in the maps.
			scheme = scheme == null ? null : scheme.toLowerCase();
			String host = uri.getHost();
			host = host == null ? null : host.toLowerCase();
			
			Integer hostType = hostStoreTypes.get(host);
			Integer schemeType = schemeStoreTypes.get(scheme);

			if (schemeType != null) {
				marketType = schemeType.intValue();
			} else if (isHttpScheme(scheme) && hostType != null) {
				marketType = hostType.intValue();
			}
		}
		return marketType;
	}
	
	public static String getStorePackage(Uri uri) {
		String pkg = null;
		switch (getStoreType(uri)) {
		case 3:	pkg = "com.amazon.venezia"; break;
		case 2: pkg = "com.android.vending"; break;
		}
		
		return pkg;
	}
	
	/**
	 * Returns 1 if opened in the store app, 2 if opened by any other handler of an http(s) uri, 0 otherwise
	 */
	public static int openStore(Context context,  Uri uri) {
		int res = 0;
		String storePackage = null;
		boolean success = false;
		if (uri != null) {
			Intent storeIntent = new Intent();
			storeIntent.setData(uri);
			storeIntent.setAction(Intent.ACTION_VIEW);
			storePackage = getStorePackage(uri);
			// Type 1 has no package, so only the http(s) fallback below can open such a URI.
			if (storePackage != null) {
				storeIntent.setPackage(storePackage);
				success = IntentLauncher.startIntent(context, storeIntent);
				
				if (success) {
			   		res = 1;
			    }
				 
			}
			
			if (!success && isHttpScheme(uri.getScheme())) {
				storeIntent.setPackage(null); // let any handler open the uri
				success = IntentLauncher.startIntent(context, storeIntent);
				 if (success) {
				   	res = 2;
				 }
			}
		}
		
		return res;
	}
		
	public static int openStoreProduct(Context context, int marketType, String productId) {
			// The return codes differ from openStore: 1 means nothing was opened, including for an
			// empty id or an unknown market type; 2 means Play and 3 means Amazon.
			int res = 1; 
			if (!com.yahoo.mobile.client.share.android.ads.core.util.StringUtils.isEmpty(productId)) {
				try {
					// Encoding keeps characters such as & or spaces from breaking the query
					// parameter.
					productId = URLEncoder.encode(productId, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					// keep the product id unencoded
				}
				switch (marketType) {
				case 2:
	
					String url = "market://details?id=" + productId; 
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					if (!(context instanceof Activity)) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
	
					try {
						context.startActivity(i);
						res = 2;
					} catch (ActivityNotFoundException e) {
						// do nothing
					}
					break;
	
				case 3:
					url = "amzn://apps/android?p=" + productId;
					i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					if (!(context instanceof Activity)) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
	
					try {
						context.startActivity(i);
						res = 3;
					} catch (ActivityNotFoundException e) {
						// do nothing
					}
					break;
					
				default: 
					            
				}								
			} 
			
			
			return res;
		}

}
