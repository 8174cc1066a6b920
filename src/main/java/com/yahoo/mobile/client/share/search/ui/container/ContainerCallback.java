/*
 * Declares callbacks for a container's visibility changes and for a chosen ContentPage delivered
 * with a SearchQuery.
 */
package com.yahoo.mobile.client.share.search.ui.container;

import com.yahoo.mobile.client.share.search.data.SearchQuery;

public interface ContainerCallback {
	public void onVisibilityChanged(boolean isVisible);
	public void onItemChosen(ContentPage chosenAoi, SearchQuery query);
}
