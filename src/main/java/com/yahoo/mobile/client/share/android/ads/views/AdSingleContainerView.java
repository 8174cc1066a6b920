/*
 * Holds a single AdView as a full-width child and forwards video calls to it. setAdView replaces
 * the current child and first detaches the new view from any previous parent. The video methods
 * assume a non-null AdView has been set. The font-resize and trigger-effect getters return null
 * unless the child is a FullPageAdView.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.yahoo.mobile.client.share.android.ads.AdExtension;
import com.yahoo.mobile.client.share.android.ads.util.AdLoadListener;

/**
 * This class implements a single ad view which can be considered as a container.
 */
public class AdSingleContainerView extends FrameLayout implements AdItem {

	private AdView adView;
	private AdItemListener impressionListener;
	
	public static AdSingleContainerView create(Context context, AdSource ad, AdItemListener listener) {
		return new AdSingleContainerView(context, ad, listener);
	}
	
	protected AdSingleContainerView(Context context, AdSource ad, AdItemListener listener) {
		super(context);
		setImpressionListener(listener);
	}
	
	public AdView getAdView() {
		return adView;
	}
	
	/**
	 * Passing null just removes the current child.
	 */
	public void setAdView(AdView adView) {
		if (this.adView != null) {
			removeView(this.adView);
		}
		this.adView = adView;
		if (adView != null) {
			adView.setLayoutParams(createLayoutParams());
			ViewParent parent = adView.getParent();
			// addView throws if the view still has a parent, so it is detached first.
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(adView);
			}
			addView(adView);
		}
	}
	
	public void setImpressionListener(AdItemListener listener) {
		this.impressionListener = listener;
	}
	
	private static FrameLayout.LayoutParams createLayoutParams() {
		return new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.FILL
		);
	}

	public AdLoadListener getFontResizeListener() {
		return adView instanceof FullPageAdView ? ((FullPageAdView) adView).getFontResizeListener() : null;
	}

	public AdExtension getTriggerEffectDispatcher() {
		return adView instanceof FullPageAdView ? ((FullPageAdView) adView).getTriggerEffectDispatcher() : null;
	}
	
	public void attachTo(ViewGroup container) {
		adView.attachVideoContainer(container);
	}
	
	/**
	 * The int goes straight to setVideoState; AdUnitView passes scroll states here.
	 */
	public void setPosition(int position) {
		adView.setVideoState(position);
	}
	
	public void resume() {
		adView.playVideo();
	}
	
	public void pause() {
		adView.pauseVideo();
	}
}
