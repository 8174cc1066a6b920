/*
 * SearchView that ties its expand and collapse to the suggestion list: expanding shows an empty
 * list, and collapsing hides the list.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.widget.SearchView;

class SettingsSearchView extends SearchView {
		final FinanceSettingsActivity activity;

		SettingsSearchView(final FinanceSettingsActivity activity, final Context context) {
			super(context);
			this.activity = activity;
		}

		@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		public void onActionViewCollapsed() {
			// A count of 2 means only the header and footer rows are left, so there are no
			// followed stocks, and collapsing the search closes the whole screen instead.
			if ((activity.followingList.getAdapter() != null)
					&& (activity.followingList.getAdapter().getCount() == 2)) {
				this.activity.finish();
			} else {
				activity.autocompleteList.setVisibility(View.GONE);
				activity.autocompleteList.setAdapter(null);
				super.onActionViewCollapsed();
			}
		}

		@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		@Override
		public void onActionViewExpanded() {
			activity.autocompleteList.setVisibility(View.VISIBLE);
			// Old suggestions are cleared so the list starts empty until the user types.
			activity.autocompleteList.setAdapter(null);
			super.onActionViewExpanded();
		}
	}
