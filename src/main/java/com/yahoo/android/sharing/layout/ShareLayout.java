package com.yahoo.android.sharing.layout;

import com.yahoo.android.sharing.provider.AppIntentProvider;
import com.yahoo.android.sharing.provider.ShareProvider;

import java.util.List;

/**
 * Defines basic view interface to a module which provides sharing items
 * to an end-user. This component provides the actual view of the sharer and
 * encompasses the user interaction.
 */
public interface ShareLayout {

	/**
	 * Sets the items for this layout.
	 * 
	 * @param providers
	 *            the list of providers.
	 * @param listener
	 *            an instance of {@link ProviderSelectionListener}.
	 * @see AppIntentProvider
	 * @see ProviderSelectionListener
	 */
	public void setShareItems(List<AppIntentProvider> providers, ProviderSelectionListener listener);

	/**
	 * Sets the title for this layout.
	 * 
	 * @param title
	 *            the title.
	 */
	public void setTitle(String title);

	/**
	 * Sets the list of service backed providers for this layout.
	 * 
	 * @param providers
	 *            the list of providers.
	 * @param listener
	 *            an instance of {@link ProviderSelectionListener}.
	 * @see ShareProvider
	 * @see ProviderSelectionListener
	 */
	public void setServiceProviders(List<ShareProvider> providers, ProviderSelectionListener listener);

	/**
	 * @return whether this layout itself is set to visible.
	 */
	public boolean isLayoutVisible();
}
