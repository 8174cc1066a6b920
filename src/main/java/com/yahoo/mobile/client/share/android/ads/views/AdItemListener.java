/*
 * Callback receiving an action on an ad item together with its view.
 */
package com.yahoo.mobile.client.share.android.ads.views;

public interface AdItemListener {
	void onItemAction(AdItem item, AdView view);
}
