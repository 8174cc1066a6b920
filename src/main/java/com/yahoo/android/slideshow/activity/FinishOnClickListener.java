/*
 * Closes the given slideshow activity on any click, calling finish only when the activity is not
 * already finishing.
 */
package com.yahoo.android.slideshow.activity;

import android.view.View;

/**
 * Class to dismiss the activity on click.
 */
class FinishOnClickListener implements View.OnClickListener {
	final ActionBarOverlaySlideshowActivity activity;

	FinishOnClickListener(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!this.activity.isFinishing()) {
			this.activity.finish();
		}
	}
}
