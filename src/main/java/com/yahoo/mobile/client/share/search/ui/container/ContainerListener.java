/*
 * Receives a SearchContainer once it is attached, and each ContentFragment reported as selected.
 */
package com.yahoo.mobile.client.share.search.ui.container;

import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;

public interface ContainerListener {
	public void onContainerAttached(SearchContainer container);
	public void onFragmentSelected(ContentFragment fragment);
}
