/*
 * Defines the callbacks for ad lifecycle events. Show and click receive both the Android activity
 * Context and the AdContext, feedback and hiding receive the triggering DomainEvent, and the video
 * start and quartile callbacks receive the layout showing the ad.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;

public interface AdEventListener {
	void onVideoStart(AdContext context, AdSource ad, AdLayout view);

	void onAdShow(Context activityContext, AdContext context, AdSource ad, AdLayout view);

	void onAdClick(Context activityContext, AdContext context, AdSource ad, AdLayout view);

	void onAdFeedback(AdContext context, AdSource ad, DomainEvent event);

	void onAdHidden(AdContext context, AdSource ad, DomainEvent event);

	void onVideoQuartileView(AdContext context, AdSource ad, AdLayout layout);

	void onVideoQuartile(AdContext context, AdSource ad, AdLayout layout);
}
