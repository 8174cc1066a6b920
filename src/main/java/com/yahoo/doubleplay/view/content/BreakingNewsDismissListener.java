/*
 * Hides the breaking-news sticky view and remembers the id of the entry that was dismissed.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.mobile.common.config.PrefsStore;

class BreakingNewsDismissListener implements View.OnClickListener {
	final BreakingNewsStickyView stickyView;
	final String lastId;

	BreakingNewsDismissListener(
	        BreakingNewsStickyView stickyView,
	        String lastId) {

		this.stickyView = stickyView;
		this.lastId = lastId;
	}

	@Override
    public void onClick(View v) {
		// The view is hidden first, and then the id is stored in PrefsStore under the key
		// "LastBreakingNewId".
		stickyView.hide();
		PrefsStore.getInstance().putString(
            "LastBreakingNewId", lastId);
	}
}
