/*
 * Shows a stream card that pairs a before image and an after image with a draggable slider,
 * alongside title, author or source, category, comments, share and saved controls. The slider's x
 * position sets the before image's width. The constructor inflates the layout, caches the views
 * and attaches two DragResizeListener instances. bind fills the card for one Content, sizes the
 * image area from the content's video width and height, and places the slider at the position
 * stored for the content's uuid or at a default. setSliderAndImagePos moves the slider and resizes
 * the before image together.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.common.gesture.DragResizeListener;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.OrbImageView;

public class BeforeAfterContentCard extends ContentCard {

	/**
	 * bind sets this before bindOverflow reads it, so the share listener gets the current
	 * position.
	 */
	private int cardPosition;
    private CategoryFilters filters;
    /**
     * Multiplied by the slider's measured width and added to half the drag container's width, this
     * gives the default slider x when no position is stored.
     */
    private static final float  MAX_POSITION_FRACTION = 0.75f;

	// stream content card
    private TextView titleText;
    private TextView sourceText;
    private TextView categoryText;
    private TextView commentsCountText;
    private ImageView authorSignature;
    private OrbImageView authorImage;
    private ImageView openCommentsButton;
    private ImageView shareButton;
    private ImageView savedIcon;
    private LinearLayout swipeButtonContainer;
    private ShimmerTextView swipeButtonText;
    private Shimmer shimmer;
    private ImageView swipeLeftArrow;
    private ImageView swipeRightArrow;
    View imageRevealSlider;
    RelativeLayout dragContainer;
    /**
     * Both listeners act on the same slider, container, before image and text, and differ only in
     * the boolean flag. The left one gets touches on the swipe button; the right one gets touches
     * on the drag container.
     */
    private DragResizeListener leftTouchListener;
    private DragResizeListener rightTouchListener;
    private ImageView afterImage;
    private ImageView beforeImage;

	public BeforeAfterContentCard(Context context, int myCardType, CategoryFilters filters) {
		super(context, myCardType);

		// The layout is inflated into this card first, because every findViewById below searches
		// the inflated children.
		inflate(context, LayoutResourceIds.before_after_card, this);

	    this.filters = filters;

	    swipeButtonContainer = (LinearLayout) findViewById(ViewIds.llSwipeButton);
	    swipeButtonText = (ShimmerTextView) findViewById(ViewIds.tvSwipeButtonText);
	    dragContainer = (RelativeLayout) findViewById(ViewIds.rlDragContainer);
	    afterImage = (ImageView) findViewById(ViewIds.ivAfter);
	    beforeImage = (ImageView) findViewById(ViewIds.ivBefore);
        authorImage = (OrbImageView) findViewById(ViewIds.ivAuthor);
        authorSignature = (ImageView) findViewById(ViewIds.ivAuthorSignature);
        imageRevealSlider = findViewById(ViewIds.imageRevealSlider);
        categoryText = (TextView) findViewById(ViewIds.tvCategory);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        sourceText = (TextView) findViewById(ViewIds.tvSource);
        commentsCountText = (TextView) findViewById(ViewIds.tvCommentsCount);
        openCommentsButton = (ImageView) findViewById(ViewIds.ibOpenComments);
        shareButton = (ImageView) findViewById(ViewIds.ibOverflowShare);
        swipeLeftArrow = (ImageView) findViewById(ViewIds.ivSwipeLeftArrow);
        swipeRightArrow = (ImageView) findViewById(ViewIds.ivSwipeRightArrow);
        savedIcon = (ImageView) findViewById(ViewIds.ivSavedIcon);

        // Posting defers the runnable to the view's message queue, so it runs after the
        // constructor has finished.
        beforeImage.post(new SliderPositionRunnable(this));

	    FontUtils.applyFont(getContext(), swipeButtonText, FontType.ROBOTO_BOLD);

        this.shareButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon));
        this.savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));
        this.swipeLeftArrow.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.back_slider_arrow));
        this.swipeRightArrow.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.forward_slider_arrow));

	    leftTouchListener = new DragResizeListener(getContext(), imageRevealSlider, dragContainer, beforeImage, swipeButtonText, true, swipeButtonContainer);
	    swipeButtonContainer.setOnTouchListener(leftTouchListener);
	    rightTouchListener = new DragResizeListener(getContext(), imageRevealSlider, dragContainer, beforeImage, swipeButtonText, false, swipeButtonContainer);
	    dragContainer.setOnTouchListener(rightTouchListener);
	}



	@Override
	public void bind(Content content, final int position) {
        if (content != null) {
            cardPosition = position;
            setTextOrHide(this.titleText,content.getTitle());
            bindAuthor(content, this.authorImage, this.authorSignature, this.sourceText, filters.hasAuthorFilter());
            bindSavedIcon(content);
            bindCategory(content, this.filters, this.categoryText);
            bindComments(content);
            bindOverflow(content);
            layoutImages(content.getSecondaryImage(), content.getTertiaryImage(), content.getVideoWidth(), content.getVideoHeight());

            startShimmer();

            // One listener serves both the title and the image area, and the position is also
            // stored as each view's tag.
            final OnClickListener listener = 
            		createContentClickListener(content, this.filters, this.handler,
                			4, getContext());

            this.titleText.setTag(position);
            this.dragContainer.setTag(position);
            this.titleText.setOnClickListener(listener);
            this.dragContainer.setOnClickListener(listener);

            // Both drag listeners get the content's uuid, which is also the key used to read the
            // stored position below.
            leftTouchListener.setSource(content.getUuid());
            rightTouchListener.setSource(content.getUuid());

            float imagePos = ContentFlagStore.getFloat(content.getUuid());

            // A stored value of exactly 0 counts as no stored value. For the default, a 40 px
            // slider and a 1000 px container give 40 * 0.75 + 1000 / 2 = 530. If neither view has
            // been measured yet, both widths are 0 and the slider goes to 0.
            if (imagePos != 0.0f) {
            	setSliderAndImagePos(imagePos);
            } else {
            	setSliderAndImagePos((imageRevealSlider.getMeasuredWidth() * MAX_POSITION_FRACTION) + 
            			(dragContainer.getMeasuredWidth()/2));
            }

            
            this.savedIcon.setOnClickListener(createBookmarkListener(content, handler));
        }
	}

	/**
	 * Puts the slider's x at posX and stretches the before image to the slider's middle. With posX
	 * 530 and a 40 px slider, the width becomes round(530 + 20) = 550. Because the half width uses
	 * integer division, a 41 px slider also adds 20.
	 */
	final void setSliderAndImagePos(float posX) {
		imageRevealSlider.setX(posX);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)beforeImage.getLayoutParams();
		lp.width = Math.round(posX + (imageRevealSlider.getMeasuredWidth()/2));
		beforeImage.setLayoutParams(lp);
	}

	@Override
	public void reset() {
	}

    /**
     * The computed height works out to (display width − card margin) * height / width, since the
     * density factors cancel. For example, 1080, 24, 1600 and 900 give 1056 * 900 / 1600 = 594. A
     * width of 0 makes the division infinite, and Math.round turns that into Integer.MAX_VALUE.
     */
    private void layoutImages(String secondaryImageURL, String tertiaryImageURL, int width, int height) {
    	Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float pixelDensity = getContext().getResources().getDisplayMetrics().density;
        int pixelWidth = Math.round(size.x * pixelDensity);
        int pixelHorizMargin = Math.round(getContext().getResources().getDimension(DimenRes.card_margin_left) * pixelDensity);
        float imageHeight = (float) (pixelWidth - pixelHorizMargin) / width * height / pixelDensity;

        // The container and the slider get the same height, and requestLayout applies the new
        // sizes on the next layout pass.
        LinearLayout.LayoutParams lpContainer = (LinearLayout.LayoutParams)dragContainer.getLayoutParams();
        lpContainer.height = Math.round(imageHeight);
        dragContainer.setLayoutParams(lpContainer);
        dragContainer.requestLayout();

        RelativeLayout.LayoutParams lpSlider = (RelativeLayout.LayoutParams)imageRevealSlider.getLayoutParams();
        lpSlider.height = Math.round(imageHeight);
        imageRevealSlider.setLayoutParams(lpSlider);
        imageRevealSlider.requestLayout();

    	// Both images are requested at the display's full width and height, whatever the computed
    	// card height is.
    	ImageFetcher.getInstance().loadResized(secondaryImageURL, beforeImage, size.x, size.y);
    	ImageFetcher.getInstance().loadResized(tertiaryImageURL, afterImage, size.x, size.y);
    }

    private void startShimmer() {
    	// Any earlier shimmer is cancelled before a new one starts on the same text, so rebinding
    	// does not leave the old one running.
    	if (shimmer != null) {
    		shimmer.cancel();
    	}
    	shimmer = new Shimmer();
    	shimmer.start(swipeButtonText);
	}

	/**
	 * content.isSaved() decides which direction animateVisibility runs in, and a null content does
	 * nothing.
	 */
	public void bindSavedIcon(final Content content)
    {
        if (content != null) {
            boolean isSaved = content.isSaved();
            // Animate only when the icon's shown state has to change
            if ((isSaved && savedIcon.getVisibility() != View.VISIBLE) ||
                    (!isSaved && savedIcon.getVisibility() == View.VISIBLE)) {

                this.animateVisibility(isSaved, savedIcon);
                // The icon is set visible after either animation starts, including the one for an
                // unsaved item; nothing here hides it.
                savedIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When the content is expanded, the comments icon and count are shown, and both share one
     * listener built from the content's category, uuid, link, title and position. Otherwise both
     * are hidden. The count text is formatted from content.getPosition().
     */
    private void bindComments(Content content){
        if (content != null){
            if (content.isExpanded() && openCommentsButton != null && commentsCountText != null) {
                this.openCommentsButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.comments_icon));
                this.commentsCountText.setText(CommentManager.formatCommentCount(content.getPosition(), getResources()));
                this.openCommentsButton.setVisibility(View.VISIBLE);
                this.commentsCountText.setVisibility(View.VISIBLE);

                final OnClickListener listener = createCommentsListener(getContext(), content.getCategory(),
                        content.getUuid(), content.getLink(), content.getTitle(), content.getPosition());
                this.commentsCountText.setOnClickListener(listener);
                this.openCommentsButton.setOnClickListener(listener);
            } else {
                this.openCommentsButton.setVisibility(View.GONE);
                this.commentsCountText.setVisibility(View.GONE);
            }
        }
    }

    private void bindOverflow(Content content) {
        // The share button's listener receives the content, the parent handler and the card
        // position from the latest bind.
        final OnClickListener listener = createOverflowListener(content, handler, this.cardPosition);
        this.shareButton.setOnClickListener(listener);
    }
}
