/*
 * Routes every touch on the share list to a gesture detector and returns its result, which tells
 * the list whether the event was consumed.
 */
package com.yahoo.android.sharing.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ShareDialogTouchListener implements View.OnTouchListener {

	final ShareDialogLayout layout;
	final GestureDetector detector;

	ShareDialogTouchListener(ShareDialogLayout layout, GestureDetector detector) {
		this.layout = layout;
		this.detector = detector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

}
