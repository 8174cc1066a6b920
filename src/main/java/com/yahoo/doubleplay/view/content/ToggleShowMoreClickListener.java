/*
 * Flips a comment row between show-more and show-less using the expand state cached in
 * CommentManager, stores that state back, and updates the row to match.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;

import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.content.ExpandAction;
import com.yahoo.doubleplay.model.content.ExpandableItem;

class ToggleShowMoreClickListener implements View.OnClickListener {

	final BaseCommentRowView row;

	ToggleShowMoreClickListener(final BaseCommentRowView base) {
		super();
		row = base;
	}

	@Override
	public void onClick(final View v) {
		// Nothing happens for a row without a body view, or for a comment that has no cached item.
		if (row.bodyView != null) {
			ExpandableItem cachedItem = CommentManager.getInstance()
			        .getCachedContent(row.comment.getCommentId());

			if (cachedItem != null) {
				// Any action other than SHOW_MORE becomes SHOW_MORE, so repeated taps alternate
				// between the two.
				if (cachedItem.getAction() == ExpandAction.SHOW_MORE) {
					cachedItem.setAction(ExpandAction.SHOW_LESS);
				} else {
					cachedItem.setAction(ExpandAction.SHOW_MORE);
				}
				// The item is cached again before the row is updated, so the next tap reads the
				// new action.
				CommentManager.getInstance().cacheContent(cachedItem);
				row.updateShowMore(cachedItem.getAction());
			}
		}
	}
}
