/*
 * Displays one slide. onCreate reads the image and cookies from the fragment arguments and creates
 * an image cache. onCreateView inflates the layout, sizes the TouchImageView to the whole screen
 * and requests the image; PhotoLoadListener later sets the result into imageView. The activity
 * uses setImageAlpha and getImageView to fade and reset the image. imageView stays null until
 * onCreateView runs.
 */
package com.yahoo.android.slideshow.fragment;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.slideshow.LayoutIds;
import com.yahoo.android.slideshow.ViewIds;
import com.yahoo.android.slideshow.util.DimensionUtils;
import com.yahoo.android.slideshow.model.Image;
import com.yahoo.android.slideshow.view.TouchImageView;
import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;
import com.yahoo.mobile.client.share.imagecache.ImageCache;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

public class SlideshowFragment extends Fragment {
	private Image image;
	private String[] cookies;
	ImageCache imageLoader;
	TouchImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are required; a fragment created without them fails here with a
		// NullPointerException.
		this.image = (Image) getArguments().getParcelable("key_slideshow_photo");
		this.cookies = getArguments().getStringArray("key_slideshow_cookies");
		this.imageLoader = new DefaultImageCacheLoaderFactory().createImageCache(this.getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(LayoutIds.fragment_slide_show, null);
		this.imageView = (TouchImageView) v.findViewById(ViewIds.ivSlide);

		ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
		// The view's existing layout params are changed in place before the view is returned, so
		// the image fills the screen once laid out.
		params.height = DimensionUtils.getScreenHeight(this.getActivity());
		params.width = DimensionUtils.getScreenWidth(this.getActivity());

		ImageLoadOptions options = new ImageLoadOptions();
		options.setHeight(2048);
		options.setWidth(2048);
		options.setExactSize(false);
		options.setAllowDownsample(false);

		// Requests up to 2048 by 2048 pixels without downsampling, sending the cookies with the
		// request; the result arrives through the listener.
		this.imageLoader.getDrawable(Uri.parse(this.image.getUrl()), new PhotoLoadListener(this), this.cookies,
				options);
		return v;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setImageAlpha(final float alpha) {
		// View alpha needs Honeycomb. On older platforms, or before onCreateView has run, the call
		// does nothing.
		if (this.imageView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.imageView.setAlpha(alpha);
		}
	}

	public TouchImageView getImageView() {
		return this.imageView;
	}
}
