/*
 * Click handler for one service-provider shortcut cell in the grid layout; it reports the provider
 * it was built with to the selection listener, so each cell needs its own instance.
 */
package com.yahoo.android.sharing.layout;

import android.view.View;

import com.yahoo.android.sharing.provider.ShareProvider;

class ShareGridProviderClickListener implements View.OnClickListener {

	final ShareGridLayout layout;
	final ProviderSelectionListener listener;
	final ShareProvider provider;

	ShareGridProviderClickListener(ShareGridLayout layout, ProviderSelectionListener listener, ShareProvider provider) {
		this.layout = layout;
		this.listener = listener;
		this.provider = provider;
	}

	@Override
	public void onClick(View v) {
		listener.onProviderSelected(provider);
	}

}
