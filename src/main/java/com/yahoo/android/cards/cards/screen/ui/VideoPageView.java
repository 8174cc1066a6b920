/*
 * Shows one video in the Screen pager: a thumbnail image and a caption, clickable to open the
 * video. onFinishInflate looks up the child views, so bind must come after inflation. bind stores
 * the card's aspect ratio, starts the thumbnail load and sets the click listener.
 * onAttachedToWindow then uses that ratio to fix the thumbnail height, and loadPage and unloadPage
 * refetch or drop the image as the pager moves.
 */
package com.yahoo.android.cards.cards.screen.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.screen.ScreenCard;
import com.yahoo.android.cards.cards.screen.model.VideoItem;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.LazyPage;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.Utils;

public class VideoPageView extends RelativeLayout implements LazyPage {
	ScreenCard card;
	VideoItem video;

	private ImageView thumbnailView;
	/**
	 * Copied from the card in bind; 0 means the thumbnail is sized from its content instead.
	 */
	private float aspectRatio; 
	private TextView captionView;
    
    public VideoPageView(Context context) {
        super(context);
    }

    public VideoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (thumbnailView != null) {
            if (aspectRatio > 0) {
                // Thumbnail width is the screen width less a card margin on each side; for example
                // 1080 and 16 px margins give 1048, and at ratio 1.78 a height of 588.
                float width = CardUtils.getDisplayMetrics(getContext()).widthPixels
                                - getContext().getResources().getDimensionPixelSize(R.dimen.cardMargin) * 2;
                thumbnailView.getLayoutParams().height = (int) (width / aspectRatio);
                // With a fixed height set, the image must not resize its bounds to the picture.
                thumbnailView.setAdjustViewBounds(false);
            }
            else {
                thumbnailView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // No known ratio, so the view wraps the image and adjusts its bounds to the
                // picture's own shape.
                thumbnailView.setAdjustViewBounds(true);
            }
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnailView = ImageView.class.cast(findViewById(R.id.screen_card_video_thumbnail_imageview));
        captionView = TextView.class.cast(findViewById(R.id.screen_card_video_caption_textview));
    }

    public void bind(ScreenCard card, VideoItem video, int position) {
    	this.card = card;
        aspectRatio = card.getAspectRatio();

        this.video = video;
        ImageLoadOptions imageLoadOptions = getImageLoadOptionForVideoPreview();
        // Every bound page starts its image load right away, even pages that are off screen.
        CardManager.getInstance().loadImage(thumbnailView, Uri.parse(this.video.getThumbnailUrl()),
                imageLoadOptions);
        captionView.setText(this.video.getCaption());
        captionView.setContentDescription(getResources().getString(R.string.card_accessibility_video_format, this.video.getCaption()));
        // The position goes with the click so the listener knows which page in the pager was
        // tapped.
        setOnClickListener(new VideoClickListener(this, position));
    }
    
    private ImageLoadOptions getImageLoadOptionForVideoPreview() {
        // The requested image size uses the card width, a different source from the width used in
        // onAttachedToWindow.
        int width = CardUtils.getCardWidth(getContext());
        int height;
        if (aspectRatio > 0) {
            height = (int) (width / aspectRatio);            
        }
        else {
            // Falls back to whatever height the layout params already hold.
            height = thumbnailView.getLayoutParams().height;
        }
        return CardUtils.createScaledImageOptions(getContext(), height, width);
    }
    
    @Override
    public void unloadPage() {
        // Drops the image from the view, while the cache call below keeps the bitmap around at the
        // same dimensions for a later loadPage.
        thumbnailView.setImageDrawable(null);
        if (video != null && !Utils.isEmptyString(video.getThumbnailUrl())) {
            ImageLoadOptions imageLoadOptions = getImageLoadOptionForVideoPreview();
            CardManager.getInstance().cacheImage(Uri.parse(video.getThumbnailUrl()), imageLoadOptions.getDimensions());
        }
    }

    @Override
    public void loadPage() {
        // Skips the fetch when an image is still shown, so repeated loadPage calls cost nothing.
        if (thumbnailView.getDrawable() == null) {
            if (video != null && video.getThumbnailUrl() != null) {
                CardManager.getInstance().loadImage(thumbnailView, Uri.parse(video.getThumbnailUrl()),
                        getImageLoadOptionForVideoPreview());
            }
        }
    }

}
