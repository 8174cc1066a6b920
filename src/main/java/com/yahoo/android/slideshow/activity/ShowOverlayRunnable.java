/*
 * Reverses the hide step: slide-in animations are attached, then the caption container and the
 * action bar layout are made visible.
 */
package com.yahoo.android.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yahoo.android.slideshow.AnimationIds;

class ShowOverlayRunnable implements Runnable {
	final ActionBarOverlaySlideshowActivity activity;

	ShowOverlayRunnable(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Animation fadeAnim = AnimationUtils.loadAnimation(this.activity.appContext, AnimationIds.slide_in_bottom_overlay);
		// The animation is set before VISIBLE so each view slides in from its own edge, the
		// caption from the bottom and the menu bar from the top.
		this.activity.captionContainer.setAnimation(fadeAnim);
		this.activity.captionContainer.setVisibility(View.VISIBLE);

		fadeAnim = AnimationUtils.loadAnimation(this.activity.appContext, AnimationIds.slide_in_top_menu);
		this.activity.actionBarLayout.setAnimation(fadeAnim);
		this.activity.actionBarLayout.setVisibility(View.VISIBLE);
	}
}
