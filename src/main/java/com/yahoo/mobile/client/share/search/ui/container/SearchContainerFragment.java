/*
 * Abstract support-library Fragment base for SearchContainer implementations, giving subclasses a
 * shared protected list in which to keep their ContentFragments.
 */
package com.yahoo.mobile.client.share.search.ui.container;

import android.support.v4.app.Fragment;

import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;

import java.util.ArrayList;

public abstract class SearchContainerFragment extends Fragment implements SearchContainer {

	protected ArrayList<ContentFragment> contentFragments = new ArrayList<ContentFragment>();
}
