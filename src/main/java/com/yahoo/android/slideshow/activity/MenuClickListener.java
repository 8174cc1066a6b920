/*
 * Shows the menu for a clicked view in a way that depends on the platform level. Below Honeycomb
 * it opens the classic options menu; otherwise it calls the activity's showMenu with the clicked
 * view.
 */
package com.yahoo.android.slideshow.activity;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.HONEYCOMB;
import static android.os.Build.VERSION_CODES.JELLY_BEAN;

import android.view.View;

import com.yahoo.android.slideshow.util.DimensionUtils;

class MenuClickListener implements View.OnClickListener {
	final ActionBarOverlaySlideshowActivity activity;

	MenuClickListener(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (SDK_INT < HONEYCOMB) {
			this.activity.openOptionsMenu();
		} else {
			// Only between Honeycomb and Jelly Bean, the clicked view gets a 181 dp left padding
			// before showMenu receives it.
			if (SDK_INT < JELLY_BEAN) {
				v.setPadding(DimensionUtils.dpToPx(this.activity.appContext, 181), 0, 0, 0);
			}
			this.activity.showMenu(v);
		}
	}

}
