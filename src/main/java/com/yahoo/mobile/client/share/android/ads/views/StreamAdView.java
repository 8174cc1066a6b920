/*
 * Renders an ad in a content stream, in either the standard or the carousel layout, through the
 * AdView binding flow. Each override calls the base step and then forwards to the FeedbackCard
 * instance, which takes over content binding whenever applyAdResult returns true.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackCard;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

public class StreamAdView extends AdView
{
	private FeedbackCard effectController;

	/**
	 * isCarouselAd picks the layout; both casts assume the layout root is this class.
	 */
	public static StreamAdView inflate(Context context, AdViewHost host, AdViewListener listener, boolean isCarouselAd)
	{
		StreamAdView view;
		if (!isCarouselAd)
			view = (StreamAdView) View.inflate(context, ResLayout.stream_ad, null);
		else
			view = (StreamAdView) View.inflate(context, ResLayout.carousel_stream_ad, null);
		view.bindAd(host, listener);
		return view;
	}

	/**
	 * The layout comes from the given bytes, and the view is bound only when inflation returns
	 * non-null.
	 */
	public static StreamAdView createFromBytes(Context context, byte[] bytes, XmlBlockInflater inflater, AdViewHost host, AdViewListener listener,
			boolean isCarouselAd)
	{
		StreamAdView view = (StreamAdView) inflater.inflateBytes(bytes, context, null, false);
		if (view != null)
		{
			view.bindAd(host, listener);
		}
		return view;
	}

	public StreamAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.effectController = new FeedbackCard(this, 1, this);
	}

	@Override
	protected void initViews()
	{
		super.initViews();

		effectController.bindViews(this);
	}

	@Override
	protected boolean isAdChanged(AdViewHost host, AdViewListener listener)
	{
		// The bitwise | evaluates needsRefresh even when the base already reports a change.
		return super.isAdChanged(host, listener) | effectController.needsRefresh(host, listener);
	}

	/**
	 * Apply styling
	 * 
	 * @param host
	 */
	@Override
	protected void applyAdStyle(AdViewHost host)
	{
		super.applyAdStyle(host);

		effectController.updateFeedbackText(host);
	}

	@Override
	protected void applyThemeColors(AdViewHost host)
	{
		super.applyThemeColors(host);

		effectController.updateFeedbackView(host);
	}

	@Override
	protected void bindAdContent(AdViewHost host)
	{
		if (!effectController.applyAdResult(host))
		{
			super.bindAdContent(host);
		}
	}

	@Override
	protected void showCpcLayout(AdSource ad)
	{
		super.showCpcLayout(ad);
		// Runs after the base layout step, so learnMoreView is always visible for this layout.
		learnMoreView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showCpiLayout(AdSource ad)
	{
		super.showCpiLayout(ad);

		// Runs after the base step, so learnMoreView stays hidden for app-install ads.
		learnMoreView.setVisibility(View.GONE);
	}

	@Override
	public void setInteractionListener(AdViewListener listener)
	{
		super.setInteractionListener(listener);
		effectController.setEventHandler(listener);
	}
}
