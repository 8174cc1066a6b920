/*
 * Contract for a holder of ContentFragments: callers add fragments and listeners, check for one by
 * URL, read the current fragment or the whole list, and reset it.
 */
package com.yahoo.mobile.client.share.search.ui.container;

import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;

import java.util.ArrayList;

/**
 * A SearchContainer shows ContentFragments.
 */
public interface SearchContainer {

	public void reset();

	public void addListener(ContainerListener listener);
	public void addFragment(ContentFragment fragment);
	public boolean hasFragment(String url);
	public ContentFragment getCurrentFragment();
	public ArrayList<ContentFragment> getContentFragments();
}
