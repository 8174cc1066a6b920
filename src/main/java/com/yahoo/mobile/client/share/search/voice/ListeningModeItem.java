/*
 * Search item for a listening mode: its type is the mode, and its text is the static label
 * ActivityHost gives for that mode.
 */
package com.yahoo.mobile.client.share.search.voice;

import com.yahoo.mobile.client.share.search.api.SearchItem;

class ListeningModeItem extends SearchItem {
		final ActivityHost labelSource;
		final int mode;
		
		ListeningModeItem(ActivityHost host, int mode) {
			super();
			this.labelSource = host;
			this.mode = mode;
		}

		@Override
		public String getText() {
			return ActivityHost.getLabel(mode);
		}

		@Override
		public int getType() {
			return mode;
		}
		
	}
