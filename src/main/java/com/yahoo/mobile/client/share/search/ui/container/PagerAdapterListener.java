/*
 * Callback that ContentPagerAdapter fires once every expected fragment has been instantiated.
 */
package com.yahoo.mobile.client.share.search.ui.container;

public interface PagerAdapterListener {
	public void onPagerReady(ContentPagerAdapter adapter);
}
