/*
 * Ad content provider that also exposes a readable and settable current page index.
 */
package com.yahoo.mobile.client.share.android.ads.views;

public interface AdCarouselPager extends AdContentProvider {
	void setCurrentIndex(int index);
	int getCurrentIndex();
}
