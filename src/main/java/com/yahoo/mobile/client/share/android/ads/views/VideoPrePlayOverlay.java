/*
 * Overlay shown before video playback: a clickable thumbnail with a loading spinner that starts
 * hidden. A click on the overlay or on its thumbnail requests playback from the ad controller.
 * inflate builds the view tree, and getView returns null until it has run. The thumbnail drawable
 * may be set before or after inflate, since it is stored and applied once the image view exists.
 * Visibility changes and release both hide the spinner.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.yvideosdk.ui.PlaybackOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.video.VideoAdController;

public class VideoPrePlayOverlay extends FrameLayout implements View.OnClickListener, PlaybackOverlay {
    private static final String TAG = VideoPrePlayOverlay.class.getSimpleName();
    private VideoAdController adListener;
    private View container;
    private ImageView thumbnailImage;
    private BitmapDrawable thumbnailDrawable;
    private View loadingSpinner;
    private WeakPlayerHolder customOverlayController;

    public VideoPrePlayOverlay(Context context, VideoAdController adListenerParam) {
        super(context);
        this.setClickable(true);
        this.setOnClickListener(this);
        this.adListener = adListenerParam;
    }

    public void bindAd(AdSettings ad) {
    }

    @Override
    public void setCustomOverlayController(WeakPlayerHolder overlayController) {
        this.customOverlayController = overlayController;
    }

    /**
     * Does nothing before inflate has created the spinner.
     */
    public void setLoadingSpinnerVisibility(int visibility) {
        if (loadingSpinner != null) {
            loadingSpinner.setVisibility(visibility);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isFullScreen) {
        setLoadingSpinnerVisibility(View.GONE);
    }


    /**
     * The drawable is kept so onFinishInflate can apply it if the image view does not exist yet.
     */
    public void setThumbnailImageDrawable(BitmapDrawable drawable)
    {
        thumbnailDrawable = drawable;
        if (thumbnailImage != null) {
            thumbnailImage.setImageDrawable(thumbnailDrawable);
        }
    }

    @Override
    public void inflate(ViewGroup parent) {
        // attachToRoot false: the parent only supplies layout params, and the container is not
        // added to it here.
        container = LayoutInflater.from(getContext()).inflate(ResLayout.preplay_overlay,
                parent, false /*attachToRoot*/);

        thumbnailImage = (ImageView) container.findViewById(ResId.preview_image);
        thumbnailImage.setOnClickListener(this);

        // Loading spinner of its own, centered over the preview and hidden at first.
        loadingSpinner = LayoutInflater.from(getContext())
                .inflate(ResLayout.buffer_progress, (ViewGroup) container, false /*attachToRoot*/);
        // FrameLayout params with CENTER gravity centre the spinner when the container lays out as
        // a FrameLayout.
        FrameLayout.LayoutParams spinnerParams =  new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        spinnerParams.gravity = Gravity.CENTER;
        ((ViewGroup) container).addView(loadingSpinner, spinnerParams);
        setLoadingSpinnerVisibility(View.GONE);

        // Called by hand because the layout is inflated into a separate container, not into this
        // view; it applies any thumbnail stored earlier.
        onFinishInflate();
    }

    @Override
    public void release() {
        setLoadingSpinnerVisibility(View.GONE);
    }

    @Override
    public View getView() {
        // Null until inflate has run.
        return container;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs thumbnailImage, so this must not run before inflate has found it.
        thumbnailImage.setImageDrawable(thumbnailDrawable);
    }

    @Override
    public void onClick(View view) {
        // Both this overlay and its thumbnail route clicks here.
        adListener.onPlayRequest(false);
    }

    public ImageView getThumbnailImageView() {
        return thumbnailImage;
    }
}
