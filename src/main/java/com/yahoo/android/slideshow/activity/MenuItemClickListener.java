/*
 * Forwards each popup menu item's id to the activity's handleMenuItem and returns that result as
 * the handled flag.
 */
package com.yahoo.android.slideshow.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final ActionBarOverlaySlideshowActivity activity;

	MenuItemClickListener(ActionBarOverlaySlideshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return this.activity.handleMenuItem(item.getItemId());
	}
}
