package com.yahoo.mobile.client.share.search.ui.activity;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.ui.view.ListenableImageView;

import java.util.ArrayList;

/**
 * One page per photo of the gallery: an image view tagged with its PhotoData, loading the photo.
 */
class GalleryPagerAdapter extends PagerAdapter {
    final ImageGalleryActivity activity;
    private final ArrayList<PhotoData> photos;

    GalleryPagerAdapter(ImageGalleryActivity activity, ArrayList<PhotoData> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    /** The photo at position, or null when there is none. */
    PhotoData getPhotoData(int position) {
        return position >= 0 && position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoData photo = photos.get(position);
        ListenableImageView imageView = new ListenableImageView(activity, null);
        imageView.setTag(photo);
        container.addView(imageView);
        if (photo.getValidUrl() != null) {
            Uri uri = Uri.parse(photo.getValidUrl());
            ImageManager.getInstance().getImageLoader(activity).loadDrawable(uri, new GalleryImageCallback(imageView, uri));
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
