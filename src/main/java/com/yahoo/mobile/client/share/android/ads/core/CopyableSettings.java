/*
 * Base for settings objects that copy themselves: duplicate() and clone() build a new instance
 * with createInstance and let the subclass's copyInto fill it. The static helpers turn values from
 * parsed JSON into settings data: color strings into ints, per-locale JSONObjects into maps, and
 * density-keyed image objects into AdImage. The helpers swallow parse errors, so bad input yields
 * 0 or null rather than an exception. lookupLocalized then picks a locale's string with a "*"
 * fallback.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yahoo.mobile.client.share.android.ads.core.loader.ImageInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CopyableSettings implements Cloneable {

	@Override
	public Object clone() throws CloneNotSupportedException {
		return duplicate();
	}
	
	protected CopyableSettings() {
		// Protected creation - not public.
	}
	
	public CopyableSettings duplicate() throws CloneNotSupportedException {
		return copyInto(createInstance());
	}
	
	protected abstract CopyableSettings createInstance();
	
	protected abstract CopyableSettings copyInto(CopyableSettings other) throws CloneNotSupportedException;
	
	/**
	 * Returns 0 for null, for non-String values, and when Color.parseColor rejects the string, so
	 * a failed parse cannot be told apart from a color whose int value is 0.
	 */
	protected static int parseColor(final Object value) {
		int color = 0;
		try {
			if(value != null && (value instanceof String)) {
				color = Color.parseColor((String)value);
			}
		} catch (RuntimeException e) {
			// Ignore and return initial color.
		}
		return color;
	}
	
	/**
	 * Only a JSONObject yields a map. Each key's value is read as a string, and keys whose read
	 * fails are skipped. A result with no entries becomes null, so callers can treat it as absent.
	 */
	@SuppressWarnings("rawtypes")
	protected static Map<String, String> parseStringMap(final Object value) {
		Map<String, String> result = null;
		
		if (value instanceof JSONObject) {
			result = new HashMap<String, String>();
			JSONObject jstrings = (JSONObject)value;
			for (Iterator it = jstrings.keys(); it.hasNext();) {
				String lang = (String)it.next();
				try {
					result.put(lang, jstrings.getString(lang));
				} catch (JSONException e) {
					// Ignore.
				}
			}
			if (result.isEmpty())
				result = null;
		}
		return result;
	}
	
	public static String getDensityBucket(final Context ctx) {
		String result;
		
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		// Unlisted densities fall to "default". For example, densityDpi 320 matches DENSITY_XHIGH
		// and gives "xhdpi", while 420 gives "default". 400 is matched as a literal and yields
		// "d400".
		switch (dm.densityDpi) {
		default:
			result = "default";
			break;
		case 400:
			result = "d400";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			result = "hdpi";
			break;
		case DisplayMetrics.DENSITY_LOW:
			result = "ldpi";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			result = "mdpi";
			break;
		case DisplayMetrics.DENSITY_TV:
			result = "tv";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			result = "xhdpi";
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			result = "xxhdpi";
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			result = "xxxhdpi";
			break;
		}
		return result;
	}

	/**
	 * Picks the image URL from the entry for the device's density bucket, else from "default".
	 * Width and height come from the size entry and stay -1 when missing. For example, an "xhdpi"
	 * device with only a "default" URL and a size of {"width": 50} gets that URL, width 50 and
	 * height -1. A null map or any parse failure returns null.
	 */
	@SuppressWarnings("rawtypes")
	static AdImage parseImage(Map<String, Object> m, Context ctx, String imgKey, String imgSizeKey) {
		AdImage img = null;
		try {
			JSONObject jobj;
			URL imgUrl = null;
			int width = -1, height = -1;
			
			if (m.containsKey(imgKey) && m.get(imgKey) instanceof JSONObject) {
				jobj = (JSONObject) m.get(imgKey);
				String urlstr = null;
				String density = getDensityBucket(ctx);
				if (jobj.has(density))
					urlstr = jobj.getString(density);
				
				if (urlstr == null && jobj.has("default"))
					urlstr = jobj.getString("default");
				
				if (urlstr != null) 
					imgUrl = new URL(urlstr);
			}
			// Unlike the image entry, the size entry is cast without a type check. A
			// non-JSONObject value therefore throws ClassCastException, and the whole image is
			// dropped.
			if (m.containsKey(imgSizeKey)) {
				jobj = (JSONObject) m.get(imgSizeKey);
				
				if (jobj.has("width"))
					width = jobj.getInt("width");
				
				if (jobj.has("height"))
					height = jobj.getInt("height");
			}
			
			if (imgUrl != null) {
				img = new ImageInfo(imgUrl, width, height);
			}
		} catch (MalformedURLException e) {
			// Ignore exception and return null.
		} catch (RuntimeException e) {
			// Ignore exception and return null.
		} catch (JSONException e) {
			// Ignore exception and return null.
		}
		
		return img;
	}
	
	/**
	 * Falls back to the "*" entry when the locale is absent. With {"en": "A", "*": "B"}, "fr"
	 * gives "B", but an empty or null locale gives null even though "*" exists.
	 */
	static String lookupLocalized(Map<String, String> m, String locale) {
		String result = null;
		
		if (!TextUtils.isEmpty(locale) && m != null) {
			if (m.containsKey(locale))
				result = m.get(locale);
			else if (m.containsKey("*"))
				result = m.get("*");
		}
		
		return result;
	}
}
