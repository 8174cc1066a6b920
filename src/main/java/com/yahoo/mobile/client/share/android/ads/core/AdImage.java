/*
 * Read-only view of an image's URL, width and height; parseImage supplies -1 for a size that is
 * absent.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.net.URL;

public interface AdImage {
	URL getUrl();
	int getWidth();
	int getHeight();
}
