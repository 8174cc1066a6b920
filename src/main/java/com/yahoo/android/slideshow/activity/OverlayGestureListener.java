/*
 * Toggles the activity's overlay on a confirmed single tap and reports the tap as handled.
 */
package com.yahoo.android.slideshow.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ActionBarOverlaySlideshowActivity activity;

	OverlayGestureListener(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		this.activity.toggleOverlay();
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
}
