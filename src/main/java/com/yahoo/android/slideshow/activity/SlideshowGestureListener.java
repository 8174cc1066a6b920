/*
 * Toggles the activity's system UI and caption on a confirmed single tap; onDown returns false,
 * leaving the down event unclaimed.
 */
package com.yahoo.android.slideshow.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SlideshowGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SlideshowActivity activity;

	SlideshowGestureListener(SlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		this.activity.toggleSystemUi();
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
}
