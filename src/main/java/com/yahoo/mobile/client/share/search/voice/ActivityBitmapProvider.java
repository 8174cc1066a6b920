/*
 * Supplies a screenshot of the dialog's host activity. The context is read from the dialog on each
 * call and must be an Activity.
 */
package com.yahoo.mobile.client.share.search.voice;

import android.app.Activity;
import android.graphics.Bitmap;

import com.yahoo.mobile.client.share.search.util.ScreenshotUtils;

class ActivityBitmapProvider implements BitmapProvider {
		final VoiceDialog dialog;
		
		ActivityBitmapProvider (VoiceDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public Bitmap getBitmap() {
			return ScreenshotUtils.takeScreenshot((Activity) dialog.context);
		}
	}
