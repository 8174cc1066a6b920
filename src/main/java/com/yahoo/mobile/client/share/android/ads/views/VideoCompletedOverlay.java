/*
 * Builds the overlay shown when a video ad finishes: a thumbnail background, a replay button and a
 * call-to-action button. inflate builds the view tree from the post-play layout, and getView
 * returns it. The thumbnail and the replay text may be set before or after inflate, because they
 * are stored and applied once the views exist. The call-to-action text is read only during
 * inflate. When the settings give no replay text, a bundled localized string is used.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.yvideosdk.ui.CompletedOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.video.VideoAdController;

public class VideoCompletedOverlay extends FrameLayout implements CompletedOverlay
{
    private static final String TAG = VideoCompletedOverlay.class.getSimpleName();

    private View rootView;

    //ads data
    private String callToActionText;

    //A view bound and rendered as soon as ad object is passed.
    private Button playButton;
    private Button moreButton;
    /**
     * Holds the drawable so that one set before inflate can be applied in onFinishInflate.
     */
    private BitmapDrawable thumbnail;
    private ImageView thumbnailView;
    private WeakPlayerHolder overlayController;

    private String replayText;
    VideoAdController controller;

    /**
     * The controller is kept in a field; nothing shown here reads it.
     */
    public VideoCompletedOverlay(Context context, VideoAdController data)
    {
        super(context);
        controller = data;
    }

    public void bindAd(AdSettings set)
    {
        // Can run before or after inflate; refreshReplayText updates the button only once it
        // exists.
        applyLocalizedText(set);
    }

    @Override
    public void setCustomOverlayController(WeakPlayerHolder wpc)
    {
        overlayController = wpc;
    }

    /**
     * Before inflate, only the field is set, and onFinishInflate applies it later.
     */
    public void setThumbnailImageDrawable(BitmapDrawable value)
    {
        thumbnail = value;
        if (null != thumbnailView)
        {
            thumbnailView.setImageDrawable(value);
        }
    }

    @Override
    public void onVisibilityChanged(boolean b)
    {
    }

    @Override
    public void inflate(ViewGroup viewGroup)
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing false for attachToRoot uses viewGroup only for layout params, so the view is not
        // added to it; the caller gets it back through getView.
        rootView = inflater.inflate(ResLayout.postplay_overlay, viewGroup, false);
        thumbnailView = (ImageView) rootView.findViewById(ResId.post_play_bkg);

        playButton = (Button) rootView.findViewById(ResId.play_button);
        // Both button listeners are built with this overlay.
        playButton.setOnClickListener(new VideoCompletedReplayListener(this));

        moreButton = (Button) rootView.findViewById(ResId.video_more_button);
        moreButton.setOnClickListener(new VideoCompletedExitListener(this));
        // Call-to-action text is read only here, so setCallToActionText must come before
        // inflate.
        moreButton.setText(callToActionText);

        // Applies a replay text stored earlier by bindAd, or the bundled default.
        refreshReplayText();
        // Called directly because the layout is inflated apart from this FrameLayout; it applies
        // any thumbnail stored before inflate.
        onFinishInflate();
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

    public void setCallToActionText(String callToAction)
    {
        callToActionText = callToAction;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        if (thumbnail != null)
        {
            thumbnailView.setImageDrawable(thumbnail);
        }
    }

    private void applyLocalizedText(AdSettings set)
    {
        // The locale's toString form, for example "en_US", is the key passed to the settings.
        replayText = set.getVideoReplayText(getContext().getResources().getConfiguration().locale.toString());
        refreshReplayText();
    }

    private void refreshReplayText()
    {
        // A null result falls back to the bundled string; once set, replayText is not looked up
        // again here.
        if (replayText == null)
        {
            replayText = getContext().getResources().getString(ResourceIds.ymad_video_replay);
        }
        if (playButton != null)
        {
            playButton.setText(replayText);
        }
    }
}
