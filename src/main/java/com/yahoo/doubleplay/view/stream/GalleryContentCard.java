/*
 * Fills a stream card for a slideshow article. bind sets the title, author line, optional category
 * label, slideshow link, comment count and action buttons, and rebuilds the horizontal image
 * gallery only when the item's uuid differs from the last bound item. The gallery's URL list and a
 * parallel list of image objects are built together, so openSlideshow can later put the whole
 * image set into a bundle for the parent handler. setParentActivityHandler has to run before bind,
 * because every listener captures parentHandler at the moment it is built. reset reapplies the
 * current theme's colors and icons.
 */
package com.yahoo.doubleplay.view.stream;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.slideshow.SlideshowAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.views.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream card that displays an article with a horizontal image gallery.
 */
public class GalleryContentCard extends ContentCard implements View.OnClickListener {

	private static final String TAG = "GalleryContentCard";

    /**
     * Adapter position of the bound item. bind stores it and writes it as the tag of the container
     * and the slideshow link, and the overflow listener is built with it.
     */
    private int position;

	private ImageButton shareButton, overflowButton, saveButton, commentButton, moreButton, commentsButton;
	private TextView titleView, sourceView, categoryView, commentsCountView, slideshowView;
	private ImageView thumbnailView;
	/**
	 * Last bound item. bind compares its uuid with the incoming item's uuid before replacing it,
	 * and openSlideshow reads its fields.
	 */
	Content content;
	private HorizontalListView galleryList;
	private SlideshowAdapter adapter;
    private CategoryFilters categoryFilters;
    private RelativeLayout container;
	/**
	 * Images of the current gallery, in the same order as the adapter's slide URLs, so gallery
	 * index i matches images.get(i). openSlideshow sends the whole list.
	 */
	private ArrayList<Image> images;
    /**
     * Handler set through setParentActivityHandler. This card uses it, not the inherited handler,
     * for every listener it creates.
     */
    Handler parentHandler;

    @Override
    public void setParentActivityHandler(Handler ph) {
        parentHandler = ph;
	}

	@Override
	public void bind(Content content, int pos) {
		this.position = pos;
		titleView.setText(content.getTitle());
        FontUtils.applyFont(titleView.getContext(), titleView, FontType.ROBOTO_LIGHT);

        // this.content still holds the previous item here because it is assigned later in bind.
        // Rebinding the same uuid therefore keeps the existing adapter and slides. The previous
        // uuid must be non-null for equals.
        if ((this.content == null || !this.content.getUuid().equals(content.getUuid()))) {
            if (content.isSlideshow()) {
                setupSlideshow(content);
                setSlideshowClickListener(galleryList, parentHandler);
            } else {
                Log.d(TAG, "Cannot bind non-gallery content to gallery card.");
            }
        }

        Resources r = getResources();
        // Starts empty, so a null author name leaves an empty source line and an empty name in its
        // description.
        String src = "";
        if(content.getAuthorName() != null) {
            src = content.getAuthorName();
        }
        String description = r.getString(StringRes.dpsdk_formatter_published_by);
        sourceView.setText(src);
        sourceView.setContentDescription(String.format(description, src));
        sourceView.setVisibility(View.VISIBLE);
        FontUtils.applyFont(sourceView.getContext(), sourceView, FontType.ROBOTO_LIGHT);
        // Hidden by default; the featured-label branch below is the only place that shows it
        // again.
        thumbnailView.setVisibility(View.GONE);

        // With labels off, the category view gets zero width and its right margin is cleared, so
        // it takes no room beside the title.
        if (!DoublePlay.getInstance().isShowLabels()) {
            categoryView.setWidth(0);
            resetTitleMargin();
        } else {
            ArticleMetadata metadata = CategoryManager.getInstance().getFeedForCategory(content.getCategory(),
                    categoryFilters);
            String labelText = metadata.getText();
            int margin = metadata.getMargin();
            if (metadata.isFeatured()) {
                // For a non-positive width, the old bitmap is cleared before the fade-in fetch
                // from the metadata URL, so the previous image isn't shown while the fetch runs.
                // Otherwise the width value is passed to getDrawable as a resource id.
                if (metadata.getWidth() <= 0) {
                    thumbnailView.setImageBitmap(null);
                    ImageFetcher.getInstance().loadWithFade(metadata.getUrl(), thumbnailView);
                } else {
                    thumbnailView.setImageDrawable(r.getDrawable(metadata.getWidth()));
                }
                thumbnailView.setVisibility(View.VISIBLE);
            }

            categoryView.setText(labelText);
            categoryView.setTextColor(margin);
            categoryView.setContentDescription(String.format(description, src));
            categoryView.setVisibility(View.VISIBLE);
            FontUtils.applyFont(categoryView.getContext(), categoryView, FontType.ROBOTO_MEDIUM);
        }

        slideshowView.setText(StringRes.dpsdk_view_slideshow);
        slideshowView.setContentDescription(String.format(description, src));
        slideshowView.setVisibility(View.VISIBLE);
        slideshowView.setTag(position);
        FontUtils.applyFont(slideshowView.getContext(), slideshowView, FontType.ROBOTO_MEDIUM);

		// Assigned after the uuid comparison above and before bindActions, whose overflow listener
		// is built from this.content and so gets the new item.
		this.content = content;
        Log.d(TAG, "content: " + content.getBody() + " link: " + content.getLink() + " title: " + content.getTitle());

		bindActions(content);
        bindComments(content);

        container.setTag(position);

        View.OnClickListener contentClickListener = createContentClickListener(this.content, categoryFilters,
                parentHandler, 4, getContext());
        slideshowView.setOnClickListener(new GalleryCardClickListener(this));
        container.setOnClickListener(contentClickListener);

        // This only hides the button. A card bound later with saving enabled keeps whatever
        // visibility the button already has.
        if (DoublePlay.getInstance().isSaveHidden()) {
            saveButton.setVisibility(GONE);
        }
	}

	/**
	 * Shows the comments icon and count only for expanded items, formatting the count from
	 * content.getPosition(). Both views share one listener built from the item's category, uuid,
	 * link and title.
	 */
	private void bindComments(Content content) {
		if (content != null) {
			if (content.isExpanded() && commentsButton != null && commentsCountView != null) {
				commentsButton.setImageResource(DrawableResources.icn_stream_comments);
                commentsCountView.setText(CommentManager.formatCommentCount(content.getPosition(), getResources()));
                commentsButton.setVisibility(View.VISIBLE);
                commentsCountView.setVisibility(View.VISIBLE);

                OnClickListener commentsListener = createCommentsListener(getContext(), content.getCategory(), content.getUuid(),
                        content.getLink(), content.getTitle(), content.getPosition());
                commentsButton.setOnClickListener(commentsListener);
                commentsCountView.setOnClickListener(commentsListener);
			} else {
				commentsButton.setVisibility(View.GONE);
                commentsCountView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * One overflow listener serves all five action buttons. It is built from this.content and the
	 * position field, both set in bind before this call.
	 */
	private void bindActions(Content content) {
        View.OnClickListener overflowListener = createOverflowListener(this.content, parentHandler, position);
        saveButton.setOnClickListener(overflowListener);
        shareButton.setOnClickListener(overflowListener);
        overflowButton.setOnClickListener(overflowListener);
        commentButton.setOnClickListener(overflowListener);
        moreButton.setOnClickListener(overflowListener);
	}

    private void resetTitleMargin() {
        RelativeLayout.LayoutParams catparams = (RelativeLayout.LayoutParams) categoryView.getLayoutParams();
        catparams.setMargins(catparams.leftMargin, catparams.topMargin, 0, catparams.bottomMargin);
    }

	@Override
	public void onClick(View v) { }

	@Override
	public void reset() {
		ThemeManager tm = ThemeManager.getInstance();

		int textColor = tm.getTextColor();
        titleView.setTextColor(textColor);
        sourceView.setTextColor(textColor);
        slideshowView.setTextColor(textColor);

		shareButton.setImageResource(tm.getShareIcon());
		commentButton.setImageResource(tm.getCommentIcon());
		overflowButton.setImageResource(tm.getOverflowIcon());
		moreButton.setImageResource(tm.getMoreIcon());
		saveButton.setImageResource(tm.getSaveIcon());

		container.setBackgroundColor(tm.getBackgroundColor(getContext()));

        slideshowView.setTextColor(tm.getSlideshowTextColor());
        commentsButton.setColorFilter(getResources().getColor(tm.getCommentsIcon()), PorterDuff.Mode.SRC_IN);
        commentsCountView.setTextColor(textColor);
	}

	/** Slideshow Related **/
	private void setupSlideshow(Content content) {
		// A fresh adapter, keyed by the item's uuid, replaces the gallery's adapter before it is
		// filled with the collected URLs.
		adapter = new SlideshowAdapter(this.getContext(), ViewIds.image_gallery, content.getUuid());
		galleryList.setAdapter(adapter);
		ArrayList<String> imageUrls = this.collectImageUrls(content);
		adapter.setSlides(imageUrls);
	}

	/**
	 * Builds the slide URL list and, as a side effect, replaces the images field with matching
	 * entries in the same order. For three images, the result holds three URLs and images holds
	 * three entries. A null image list yields two empty lists.
	 */
	private ArrayList<String> collectImageUrls(Content content) {
		ArrayList<String> result = new ArrayList<String>();
		List<Image> contentImages = content.getImages();
		if (contentImages != null) {
            images = new ArrayList<Image>(contentImages.size());
			for (int i = 0 ; i < contentImages.size() ; i++) {
				Image image = contentImages.get(i);
				result.add(image.getUrl());
				images.add(image);
			}
		} else {
			Log.d(TAG, "Content object returned no images to SlideShowView");
            images = new ArrayList<Image>();
		}
		return result;
	}

    protected GalleryContentCard() {
        super(null, 0);
    }

	/**
	 * Builds the slideshow extras from the last bound item and the images field, so bind must
	 * first have run for a slideshow item. The view's tag must hold an Integer, which is logged as
	 * the tapped index. POSITION takes the position argument, not the card's field.
	 */
	void openSlideshow(Handler hnd, View view, int position) {
        StreamAnalytics.logImageReadMore(this.content.getUuid(), String.valueOf((Integer) view.getTag()));

		Bundle bundle = new Bundle();
        bundle.putString("SUMMARY", this.content.getSummary());
        bundle.putString("LINK", this.content.getLink());
        bundle.putString("TITLE", this.content.getTitle());
        bundle.putString("key_uuid", this.content.getUuid());
        bundle.putString("TYPE", this.content.getType());
        bundle.putBoolean("IS_SAVED", this.content.isSaved());
        bundle.putBoolean("KEY_HAS_USER_INTERESTS", this.content.hasUserInterests());
        bundle.putInt("POSITION", position);
		bundle.putParcelableArrayList("SLIDESHOW_ELEMENTS", this.images);

		// handleMessage runs the handler's code directly on the calling thread instead of queuing
		// the message, so that code finishes before this method returns.
		Message msg = hnd.obtainMessage(8);
		msg.setData(bundle);
		hnd.handleMessage(msg);
	}

	/**
	 * The listener is attached to the galleryList field; both callers pass that same view as gl.
	 */
	private void setSlideshowClickListener(HorizontalListView gl, Handler hnd) {
		GalleryCardItemClickListener clickListener = new GalleryCardItemClickListener(this, hnd);
		galleryList.setOnItemClickListener(clickListener);
	}
}
