/*
 * Hides the activity's caption container and action bar layout. Each view is given a slide-out
 * animation before it is set GONE, so it animates away instead of vanishing.
 */
package com.yahoo.android.slideshow.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yahoo.android.slideshow.AnimationIds;

class HideOverlayRunnable implements Runnable {
	final ActionBarOverlaySlideshowActivity activity;

	HideOverlayRunnable(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Animation fadeAnim = AnimationUtils.loadAnimation(this.activity.appContext, AnimationIds.slide_out_bottom_overlay);

		// The animation must be attached before the visibility change for the view to play it
		// while disappearing; the two views slide toward opposite edges.
		this.activity.captionContainer.setAnimation(fadeAnim);
		this.activity.captionContainer.setVisibility(View.GONE);
		fadeAnim = AnimationUtils.loadAnimation(this.activity.appContext, AnimationIds.slide_out_top_menu);
		this.activity.actionBarLayout.setAnimation(fadeAnim);
		this.activity.actionBarLayout.setVisibility(View.GONE);
	}
}
