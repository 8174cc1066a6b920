/*
 * Dialog that forwards every window focus change to its owning fragment's focus listener, which is
 * read again on each call so a listener set later still receives the changes.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

import android.app.Dialog;
import android.content.Context;

class FullscreenDialog extends Dialog {

		final FullscreenDialogFragment owner;

		public FullscreenDialog(FullscreenDialogFragment owner, Context context, int theme) {
			super(context, theme);
			this.owner = owner;
		}

		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			if (owner.focusListener != null) {
				owner.focusListener.onFocusChanged(hasFocus);
			}

		}
	}
