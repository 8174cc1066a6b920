package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;

/**
 * Callbacks for ad lifecycle events. Only onLoad and onRefresh also receive the caller's Android
 * Context; the rest get only the ad context.
 */
public interface AdEventListener {
	void onRequest(AdContext context, AdSource ad, AdLayout view);

	void onLoad(Context activityContext, AdContext context, AdSource ad, AdLayout view);

	void onRefresh(Context activityContext, AdContext context, AdSource ad, AdLayout view);

	void onClickEvent(AdContext context, AdSource ad, DomainEvent event);

	void onClickRemoved(AdContext context, AdSource ad, DomainEvent event);

	void onPosition(AdContext context, AdSource ad, AdLayout layout);

	void onRefreshRequest(AdContext context, AdSource ad, AdLayout layout);
}
