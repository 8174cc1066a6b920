package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.share.android.ads.AdExtension;
import com.yahoo.mobile.client.share.android.ads.adunit.AdViewRenderer;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.util.AdLoadListener;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;

/**
 * Vertical layout holding the main container view of an ad unit and an optional accessory view.
 */
public class AdUnitView extends LinearLayout {

	private View containerView = null;
	private View accessoryView = null;
	
	public AdUnitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
	
	/**
	 * Gets the main view of the ad unit.
	 * @return main view container.
	 */
	public View getContainerView() {
		return containerView;
	}
	
	/**
	 * Sets the main view of the ad unit.
	 * @param v the main view container
	 * to be added to the ad unit view.
	 */
	public void setContainerView(View v) {
		// Setting the current view again is a no-op, so it is not removed and re-added.
		if (v == containerView) return;
		if (containerView != null) {
			removeView(containerView);
		}
		containerView = v;
		if (v != null) {
			v.setLayoutParams(createLayoutParams());
			ViewParent parent = v.getParent();
			// Detached from any previous parent first, because addView throws for a view that
			// already has one.
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(v);
			}
			// The primary container view is always the first child.
			addView(v, 0);
		}
	}
	
	/**
	 * Gets the accessory (footer) view of the ad unit.
	 * @return accessory or footer view container.
	 */
	public View getAccessoryView() {
		return accessoryView;
	}
	
	/**
	 * Sets the accessory (footer) view of the ad unit.
	 * @param v the accessory/footer view container
	 * to be added to the ad unit view.
	 */
	public void setAccessoryView(View v) {
		if (v == accessoryView) return;
		if (accessoryView != null) {
			removeView(accessoryView);
		}
		accessoryView = v;
		if (v != null) {
			v.setLayoutParams(createLayoutParams());
			// Appended last, so it follows the container view at index 0. Unlike setContainerView,
			// no detach happens here, so v must not already have a parent.
			addView(v);
		}
	}
	
	private static LinearLayout.LayoutParams createLayoutParams() {
		return new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
		);
	}

	public AdLoadListener getFontResizeListener() {
		return containerView instanceof AdSingleContainerView ?
				((AdSingleContainerView) containerView).getFontResizeListener() : null;
	}

	public AdExtension getTriggerEffectDispatcher() {
		return containerView instanceof AdSingleContainerView ?
				((AdSingleContainerView) containerView).getTriggerEffectDispatcher() : null;
	}
	
	/**
	 * Requires a container view whose layout params are LinearLayout.LayoutParams, which
	 * setContainerView guarantees. Offsets are read in left, top, right, bottom order, as
	 * setMargins takes them, so the array needs at least four entries.
	 */
	public void applyMargins(int position, Context context, AdViewRenderer renderer) {
		// Set the margin for the whole ad unit
		View containerView1 = getContainerView();
		boolean marginsSet = false;
		AdUnit adData = renderer.getAdData();
		if (adData instanceof AdGroup) {
			AdGroup adgroup = (AdGroup) adData;
			AdDisplayStyle adds = adgroup.getDisplayStyle();
			if (adds != null) {
				int[] resolvedOffsets = adds.getImageOffsets();
				if (resolvedOffsets != null) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) containerView1.getLayoutParams();
					llp.setMargins(AdsUtils.dpToPx(context, resolvedOffsets[0]), AdsUtils.dpToPx(context, resolvedOffsets[1]),
							AdsUtils.dpToPx(context, resolvedOffsets[2]), AdsUtils.dpToPx(context, resolvedOffsets[3]));
					containerView1.setLayoutParams(llp);
					marginsSet = true;
				}
			}
		}
		// Reset to zero so a reused view does not keep the previous ad's offsets.
		if (!marginsSet) {
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) containerView1.getLayoutParams();
			llp.setMargins(0, 0, 0, 0);
			containerView1.setLayoutParams(llp);
		}
	}
	
	/**
	 * These calls forward only to an AdSingleContainerView container; with any other container, or
	 * none, they do nothing.
	 */
	public void onParentScrolled(ViewGroup container) {
		if (containerView instanceof AdSingleContainerView) {
			((AdSingleContainerView)containerView).attachTo(container);
		}
	}
	
	public void onScrollStateChanged(int scrollState) {
		if (containerView instanceof AdSingleContainerView) {
			((AdSingleContainerView)containerView).setPosition(scrollState);
		}
	}
	
	public void resume() {
		if (containerView instanceof AdSingleContainerView) {
			((AdSingleContainerView)containerView).resume();
		}
	}
	
	public void pause() {
		if (containerView instanceof AdSingleContainerView) {
			((AdSingleContainerView)containerView).pause();
		}
	}
}
