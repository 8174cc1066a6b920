/*
 * Callback for carousel ads that adds item selection, with the ad's position.
 */
package com.yahoo.mobile.client.share.android.ads.views;

public interface AdCarouselListener extends AdItemListener {
	void onItemSelected(AdItem item, AdView view, int adPosition);
}
