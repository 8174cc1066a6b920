/*
 * Each constant names an app string value that holds its traffic splitter URL. getUrl reads and
 * logs that value, then rebuilds it as a URI, adding yhldebug=3 and expdebug=1 when debug is true.
 */
package com.yahoo.android.yconfig;

import android.net.Uri;
import android.util.Log;

import com.yahoo.mobile.client.share.app.AppBase;

public enum Environment {

	PRODUCTION("TRAFFIC_SPLITTER_URL_PRODUCTION"), 
	STAGING("TRAFFIC_SPLITTER_URL_STAGING"), 
	DEV("TRAFFIC_SPLITTER_URL_DEV");

	private String urlKey;

	Environment(String urlKey) {
		this.urlKey = urlKey;
	}

	public String getUrl(boolean debug) {
		Log.d("YCONFIG", "getURL:" + AppBase.getStringValue(this.urlKey));
		Uri.Builder ub = Uri.parse(AppBase.getStringValue(this.urlKey))
				.buildUpon();
		if (debug) {
			ub.appendQueryParameter("yhldebug", "3");
			ub.appendQueryParameter("expdebug", "1");
		}

		return ub.build().toString();
	}
}
