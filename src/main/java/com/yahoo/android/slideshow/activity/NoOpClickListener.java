/*
 * Ignores every click; it keeps the activity reference it is given but never reads it.
 */
package com.yahoo.android.slideshow.activity;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
	final ActionBarOverlaySlideshowActivity activity;

	NoOpClickListener(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No-op
	}
}
