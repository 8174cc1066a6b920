/*
 * Turns vertical flings on the share dialog's list into hide or show animations of the dialog's
 * action bar; swipedUp makes each direction act once, until a fling the other way resets it.
 */
package com.yahoo.android.sharing.layout;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ShareDialogGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ShareDialogLayout layout;

	boolean swipedUp = false;
	boolean swipeEnabled = true;

	ShareDialogGestureListener(ShareDialogLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		if (event1 == null || event2 == null) {
			// no action possible.
		} else {
			if (layout.gestureEnabled) {
				// Upward fling: the start Y minus the end Y must exceed the threshold in pixels.
				if (event1.getY() - event2.getY() > layout.swipeThreshold) {
					if (!swipedUp) {
						layout.hideView(layout.contentActionLayout);
						swipedUp = true;
					}
				} else if (event2.getY() - event1.getY() > layout.swipeThreshold) {
					if (swipedUp) {
						layout.showView(layout.contentActionLayout);
						swipedUp = false;
					}
				}
			}
		}
		return false;
	}

}
