/*
 * Supplies the bitmap that VoiceDialog crops into its background image.
 */
package com.yahoo.mobile.client.share.search.voice;

import android.graphics.Bitmap;

public interface BitmapProvider {
	Bitmap getBitmap();
}
