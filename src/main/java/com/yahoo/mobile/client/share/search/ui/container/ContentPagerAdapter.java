package com.yahoo.mobile.client.share.search.ui.container;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.search.ui.contentfragment.ContentFragment;

import java.util.ArrayList;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {
	protected ArrayList<ContentFragment> contentFragments;
	private PagerAdapterListener listener;
	private int expectedCount;

	public ContentPagerAdapter(FragmentManager fm) {
		super(fm);
		contentFragments = new ArrayList<ContentFragment>();
		// -1 means no fragments are awaited, so getCount reports the list size.
		expectedCount = -1;
	}

	public ContentPagerAdapter(FragmentManager fm, int expectedCount) {
		super(fm);
		contentFragments = new ArrayList<ContentFragment>();
		this.expectedCount = expectedCount;
	}

	public void setListener(PagerAdapterListener listener){
		this.listener = listener;
	}

	@Override
	public int getItemPosition(Object object) {
		// A fragment not in the list yields -1, which PagerAdapter reads as POSITION_UNCHANGED,
		// not POSITION_NONE.
		return contentFragments.indexOf(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return contentFragments.get(position).getTitle();
	}

	@Override
	public Fragment getItem(int position) {
		return contentFragments.get(position);
	}

	/**
	 * Records each ContentFragment as it is instantiated. Once all expected ContentFragments
	 * are present, notifies {@link PagerAdapterListener#onPagerReady} once.
	 * */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ContentFragment fragment = (ContentFragment) super.instantiateItem(container, position);

		// Insert the Fragment into the ArrayList
		while (contentFragments.size() <= position) {
			contentFragments.add(null);
		}
		contentFragments.set(position, fragment);

		// If the PagerAdapter is ready
		if (contentFragments.size() == expectedCount
		&& contentFragments.indexOf(null) == -1) {
			// Notify
			expectedCount = -1;
			// expectedCount was reset to -1 above, so this fires at most once and getCount
			// switches to the list size.
			if (listener != null) {
				listener.onPagerReady(this);
			}
		}

		return fragment;
	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// Not waiting for any expected fragments: discard the saved state
		if (expectedCount == -1) {
			super.restoreState(null, loader);
		}

		// Still waiting for the expected fragments: restore the saved state
		else {
			super.restoreState(state, loader);
		}
	}



	@Override
	public int getCount() {
		/* While waiting for the expected fragments, report the expected count
		 * instead of the number of fragments instantiated so far */
		return (expectedCount != -1) ? expectedCount : contentFragments.size();
	}

	public void setContentFragments(ArrayList<ContentFragment> fragments) {
		contentFragments.clear();
		// Copies the elements; later changes to the argument list do not reach the adapter.
		contentFragments.addAll(fragments);
	}

	public ArrayList<ContentFragment> getContentFragments() {
		// Returns the adapter's own list, not a copy.
		return contentFragments;
	}
}
