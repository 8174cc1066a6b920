/*
 * Builds the overlay shown when video playback fails: a single text view holding a localized error
 * message. bindAd and inflate may run in either order, because the message is stored and written
 * to the view once both exist. When the settings give no message, a bundled resource string is
 * used.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.yvideosdk.ui.ErrorOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.video.VideoAdController;

public class VideoErrorOverlay extends FrameLayout implements ErrorOverlay
{
    private static final String TAG = VideoErrorOverlay.class.getSimpleName();

    private View rootView;

    //A view bound and rendered as soon as ad object is passed.
    private TextView errorText;

    private String errorMessage;

    public VideoErrorOverlay(Context context, VideoAdController data)
    {
        super(context);
    }

    /**
     * Can run before or after inflate; refreshErrorText sets the view only once it exists.
     */
    public void bindAd(AdSettings set)
    {
        applyLocalizedError(set);
    }

    @Override
    public void setCustomOverlayController(WeakPlayerHolder wpc)
    {
    }

    @Override
    public void onVisibilityChanged(boolean b)
    {
    }

    @Override
    public void inflate(ViewGroup viewGroup)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing false for attachToRoot means the view is not added to viewGroup; the caller gets
        // it through getView.
        rootView = inflater.inflate(ResLayout.video_error_overlay, viewGroup, false);

        // Found by tag; if the tag is missing, errorText stays null and the message is simply not
        // shown.
        errorText = (TextView) rootView.findViewWithTag("ads_tvError");
        refreshErrorText();
    }

    @Override
    public void release()
    {
    }

    @Override
    public View getView()
    {
        // Null until inflate has run.
        return rootView;
    }

    private void applyLocalizedError(AdSettings set)
    {
        // The locale's toString form, for example "en_US", selects the message.
        errorMessage = set.getVideoErrorText(getContext().getResources().getConfiguration().locale.toString());
        refreshErrorText();
    }

    private void refreshErrorText()
    {
        if (errorMessage == null)
        {
            // A null message falls back to the bundled error string and is kept for later
            // refreshes.
            errorMessage = getContext().getResources().getString(ResourceIds.ymad_video_error);
        }
        if (errorText != null)
        {
            errorText.setText(errorMessage);
        }
    }

}
