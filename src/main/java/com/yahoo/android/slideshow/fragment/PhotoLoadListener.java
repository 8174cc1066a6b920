/*
 * Puts a drawable delivered by the image cache into its fragment's image view. On a full load it
 * also hides the loading indicator, but only when the host is an
 * ActionBarOverlaySlideshowActivity.
 */
package com.yahoo.android.slideshow.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.yahoo.android.slideshow.activity.ActionBarOverlaySlideshowActivity;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;

class PhotoLoadListener implements LoadedCallback {
	final SlideshowFragment fragment;

	PhotoLoadListener(SlideshowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(Drawable result, Uri uri, ImageLoadOptions options) {
		FragmentActivity act = this.fragment.getActivity();
		// Any other host, or a null activity after the fragment detaches, fails this instanceof
		// test and skips the indicator step.
		if (act instanceof ActionBarOverlaySlideshowActivity) {
			((ActionBarOverlaySlideshowActivity) act).setLoadingVisibility(View.GONE);
		}
		this.fragment.imageView.setImageDrawable(result);
	}

	@Override
	public void onError(Uri uri, int state) {

	}

	@Override
	public void onDrawableLoaded(Drawable result, Uri uri) {
		this.fragment.imageView.setImageDrawable(result);
	}

	@Override
	public void onDrawableLoaded(Drawable result) {

	}
}
