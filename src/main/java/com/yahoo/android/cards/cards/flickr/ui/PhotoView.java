/*
 * Square page that shows one photo with its attribution, swapping in a progress spinner while the
 * image is loading. bind stores a PhotoItem and asks CardManager to load its URL, and
 * PhotoImageCallback later hides the spinner and sets the drawable. onMeasure forces the view, and
 * resizes its children, to a square as wide as the parent. As a LazyPage, unloadPage drops the
 * drawable and hands the URL to the cache, and loadPage requests the image again through the same
 * callback.
 */
package com.yahoo.android.cards.cards.flickr.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.flickr.FlickrCard;
import com.yahoo.android.cards.cards.flickr.model.PhotoItem;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.FadingImageView;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.imagecache.LoadedCallback;
import com.yahoo.mobile.client.share.util.Utils;

public class PhotoView extends FrameLayout implements LazyPage {
    /**
     * These fields are package-private so that PhotoImageCallback can update them directly.
     */
    FadingImageView imageView;
    TextView attributionView;
    PhotoItem photo;
    private View progressView;
    private LinearLayout detailLayout;

    /**
     * A single callback instance is reused for every load this view requests.
     */
    private final LoadedCallback imageCallback = new PhotoImageCallback(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // The child lookups need the inflated layout, so these fields stay null until inflation
        // has finished.
        super.onFinishInflate();
        attributionView = (TextView) findViewById(CardsViewIds.flickr_photoattribution_textview);
        imageView = (FadingImageView) findViewById(CardsViewIds.flickr_photo_imageview);
        detailLayout = (LinearLayout) findViewById(CardsViewIds.flickr_detail_layout);
        progressView = findViewById(CardsViewIds.flickr_photo_progress);
    }

    public PhotoItem getPhoto() {
        return photo;
    }

    /**
     * A new photo is bound only when it has a non-null URL and is a different object from the
     * current one. A null photo clears the view. Any other input leaves the view unchanged.
     */
    void bind(PhotoItem photo, FlickrCard card) {
        if (photo != null && photo.getUrl() != null && photo != this.photo && getContext() != null) {

            bind(photo);
        } else if (photo == null) {
            this.photo = null;
            attributionView.setText(null);
            imageView.setImageBitmap((Bitmap)null, false);
        }
    }

    private void bind(PhotoItem upItem) {
        // Comparing URLs means a different PhotoItem with the same URL does not trigger a reload.
        if (this.photo != null && upItem.getUrl().equals(this.photo.getUrl())) {
            // no rebind necessary if we're setting the same photo
            return;
        }

        this.photo = upItem;
        // The attribution stays blank until the load callback's onLoaded sets it.
        attributionView.setText(null);

        if (!Utils.isEmptyString(photo.getUrl())) {
            // Set the progress view if there isn't an image or pending image loading.
            if (this.imageView.getDrawable() == null)
                showProgress();

            // The result arrives asynchronously through imageCallback, which hides the spinner
            // when it runs.
            ImageLoadOptions options = CardUtils.createImageOptions(getContext());
            CardManager.getInstance().loadImage(imageCallback, Uri.parse(photo.getUrl()), options);
        } else {
            // This branch covers an empty URL string, because null URLs are filtered out by the
            // public bind.
            this.showImage();
            this.imageView.setImageBitmap((Bitmap) null);
        }
    }

    /**
     * The views are switched only while the spinner is showing, so repeated calls do nothing, and
     * showProgress reverses exactly these three changes.
     */
    final void showImage() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            attributionView.setVisibility(View.VISIBLE);
        }
    }

    private void showProgress() {
        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            attributionView.setVisibility(View.GONE);
        }
    }

    /**
     * Forces a square whose side equals the parent's measured width, so a 720-pixel-wide parent
     * gives a 720 by 720 page. The children were already measured by super.onMeasure, so the new
     * layout-param sizes apply on a later measure pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getParent() instanceof View) {
            int measuredWidth = ((View) getParent()).getMeasuredWidth();
            setMeasuredDimension(measuredWidth, measuredWidth);

            if (imageView != null && imageView.getLayoutParams() != null) {
                imageView.getLayoutParams().width = measuredWidth;
                imageView.getLayoutParams().height = measuredWidth;

                progressView.getLayoutParams().width = measuredWidth;
                progressView.getLayoutParams().height = measuredWidth;
            }

            if (detailLayout != null && detailLayout.getLayoutParams() != null) {
                detailLayout.getLayoutParams().width = measuredWidth;
                detailLayout.getLayoutParams().height = measuredWidth;

                progressView.getLayoutParams().width = measuredWidth;
                progressView.getLayoutParams().height = measuredWidth;
            }
        }
    }

    public BitmapDrawable getBitmapDrawable() {
        return imageView.getBitmapDrawable();
    }

    /**
     * Releases the drawable, then passes the URL and the dimensions from the usual load options to
     * CardManager.cacheImage.
     */
    @Override
    public void unloadPage() {
        // release the current image
        imageView.setImageDrawable(null);
        if (photo != null && photo.getUrl() != null) {
            ImageLoadOptions options = CardUtils.createImageOptions(getContext());
            CardManager.getInstance().cacheImage(Uri.parse(photo.getUrl()), options.getDimensions());
        }
    }

    /**
     * Requests the image again through the same callback, without showing the spinner first.
     */
    @Override
    public void loadPage() {
        if (photo != null && photo.getUrl() != null) {
            ImageLoadOptions options = CardUtils.createImageOptions(getContext());
            CardManager.getInstance().loadImage(imageCallback, Uri.parse(photo.getUrl()), options);
        }
    }
}
