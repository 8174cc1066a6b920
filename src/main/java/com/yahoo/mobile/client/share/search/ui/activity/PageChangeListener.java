/*
 * Keeps the gallery activity in step with its view pager. When a page is selected, it reports
 * whether that photo's image is already shown or still loading, fills the header and footer labels
 * from the photo data, and signals forward or backward paging. Direction is judged against
 * lastPagePosition, which is updated only once scrolling settles to idle, so during a swipe it
 * still holds the page the user started from.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.support.v4.view.ViewPager;
import android.text.Html;

import com.yahoo.mobile.client.share.search.data.PhotoData;
import com.yahoo.mobile.client.share.search.ui.view.ListenableImageView;

/**
 * The View Pager Page Listeners
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageGalleryActivity activity;

    PageChangeListener(ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Recording only at idle means each selection during one swipe is compared with the
            // starting page.
            activity.lastPagePosition = activity.viewPager.getCurrentItem();
        }
    }

    @Override
    public void onPageSelected(int position) {

        // The page's data object is also the tag of its image view, which the lookup below depends
        // on.
        PhotoData data = activity.galleryAdapter.getPhotoData(position);

        //Find the image view showing the selected photo
        ListenableImageView listenableImageView = (ListenableImageView)
                activity.viewPager.findViewWithTag(data);

        // Null when no view for that page exists yet, in which case no loading state is reported.
        if(listenableImageView != null){
            if(listenableImageView.getDrawable() != null){
                activity.onImageLoaded();
            } else {
                activity.onImageLoading();
                //let the activity know when the image has loaded
                listenableImageView.setImageViewListener(activity);
            }
        }

        //Set the title
        if(data != null){
            activity.sourceTextView.setText(Html.fromHtml(data.getSource()));
            activity.authorTextView.setText(data.getAuthor());
            activity.authorTextView.setTag(data.getSourceUrl());
            //Set the size description
            activity.sizeTextView.setText(activity.formatSizeLabel(data.getSizeLabel()));

            activity.footerSourceTextView.setText(Html.fromHtml(data.getSource()));
        }

        // Example: from page 2, selecting 3 counts as forward and 1 as backward, while selecting 2
        // again signals neither and leaves pageChanged alone.
        if (position > activity.lastPagePosition) {
            activity.onPageForward(activity.galleryAdapter.getPhotoData(position));
            activity.pageChanged = true; //Moving forward
        } else if (position < activity.lastPagePosition) {
            activity.onPageBackward(activity.galleryAdapter.getPhotoData(position));
            activity.pageChanged = true; //Moving backward
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }
}
