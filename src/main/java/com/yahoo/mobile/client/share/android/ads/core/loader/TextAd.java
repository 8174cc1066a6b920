/*
 * Click-through ad of type 1 that adds nothing to the base ad but its type and the
 * AdSourceExtended interface; getAction returns the same callback holder as the base class.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSourceExtended;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

import org.json.JSONObject;

public final class TextAd extends Ad implements AdSourceExtended {

	public TextAd(AdContext context, AdUnit unit, JSONObject json) {
		super(context, unit, json);
	}

	@Override
	public int getType() {
		return 1;
	}
	
	@Override
	public AdAction getAction() {
		return super.getCallbackHolder();
	}
}
