package com.yahoo.android.sharing.layout;

import com.yahoo.android.sharing.provider.ShareProvider;

/**
 * Listener notified when a provider has been selected.
 * 
 * @see ShareProvider
 */
public interface ProviderSelectionListener {
	/**
	 * Fired when a ShareProvider is selected.
	 *
	 * @param selectedProvider Provider selected by the user.
	 */
	public void onProviderSelected(ShareProvider selectedProvider);
}
