/*
 * Fills the newer gallery card. The constructor inflates its layout and looks up every view once.
 * bind sets the title, saved state, author, optional category label, comments and share, and
 * rebuilds the image gallery only when the item's uuid changes. A parallel images list, filled
 * alongside the adapter's slide URLs, lets openSlideshow send the full set to the inherited
 * handler when a gallery item is tapped. Listeners capture the handler and the item at bind time.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.adapter.slideshow.SlideshowAdapter;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.Image;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.HorizontalListView;
import com.yahoo.mobile.common.views.OrbImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream card that displays an article with a horizontal image gallery.
 */
public class NewGalleryContentCard extends ContentCard {

	private static final String TAG = "NewGalleryContentCard";

    private int position;

	private ImageView shareIcon, savedIcon, commentsIcon;
	private TextView titleView, sourceView, categoryView, commentsCountView;
	/**
	 * Last bound item. bind compares its uuid before replacing it, and openSlideshow reads its
	 * fields.
	 */
	Content content;
	private HorizontalListView galleryList;
	private SlideshowAdapter adapter;
    private CategoryFilters categoryFilters;

	/**
	 * Kept in the same order as the adapter's slide URLs, so gallery index i matches
	 * images.get(i).
	 */
	private ArrayList<Image> images;
    private OrbImageView authorOrb;
    private ImageView authorSignature;

    public NewGalleryContentCard(Context context, int type, CategoryFilters categoryFilters) {
        super(context, type);
		inflate(context, LayoutResourceIds.content_gallery_card_new, this);

        categoryView = (TextView) findViewById(ViewIds.tvCategory);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        sourceView = (TextView) findViewById(ViewIds.tvSource);
        commentsIcon = (ImageView) findViewById(ViewIds.ibOpenComments);
        shareIcon = (ImageView) findViewById(ViewIds.ibOverflowShare);
        commentsCountView = (TextView) findViewById(ViewIds.tvCommentsCount);
        galleryList = (HorizontalListView) findViewById(ViewIds.hlvGallery);
        savedIcon = (ImageView) findViewById(ViewIds.ivSavedIcon);

        this.categoryFilters = categoryFilters;

        shareIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon));
        savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));

        authorOrb = (OrbImageView)findViewById(ViewIds.ivAuthor);
        authorSignature = (ImageView)findViewById(ViewIds.ivAuthorSignature);
	}

	@Override
	public void bind(Content content, int pos) {
		this.position = pos;
		titleView.setText(content.getTitle());

        // this.content is still the previous item here and is replaced later in bind. An unchanged
        // uuid keeps the current adapter and slides, and the previous uuid must be non-null for
        // equals.
        if ((this.content == null || !this.content.getUuid().equals(content.getUuid()))) {
            if (content.isSlideshow()) {
                setupSlideshow(content);
                setSlideshowClickListener(galleryList, handler);
            } else {
                Log.d(TAG, "Cannot bind non-gallery content to gallery card.");
            }
        }

        bindSaved(content);
        // categoryFilters must be non-null, since hasAuthorFilter is called on it.
        bindAuthor(content, authorOrb, authorSignature, sourceView, categoryFilters.hasAuthorFilter());

        if (!DoublePlay.getInstance().isShowLabels()) {
            // With labels off, the category view only gets zero width, so it takes no room; its
            // text is not cleared.
            categoryView.setWidth(0);
        } else {
            bindCategory(content, categoryFilters, categoryView);
        }


		// Set before bindShare and the content listener, so both are built with the new item.
		this.content = content;

		bindComments(content);
        bindShare(content);

        View.OnClickListener contentClickListener = createContentClickListener(this.content, categoryFilters,
                handler, 4, getContext());
        // The gallery and the title carry the adapter position as their tag.
        galleryList.setTag(position);
        titleView.setTag(position);
        titleView.setOnClickListener(contentClickListener);

        savedIcon.setOnClickListener(createBookmarkListener(content, handler));
	}

    @Override
    public void reset() {
    }

	/**
	 * Only expanded items show the comments icon and a count formatted from content.getPosition().
	 * Both views share one listener built from the item's category, uuid, link and title.
	 */
	private void bindComments(Content content) {
		if (content != null) {
			if (content.isExpanded() && commentsIcon != null && commentsCountView != null) {

                commentsIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.comments_icon));
                commentsCountView.setText(CommentManager.formatCommentCount(content.getPosition(), getResources()));
                commentsIcon.setVisibility(View.VISIBLE);
                commentsCountView.setVisibility(View.VISIBLE);

                OnClickListener commentsListener = createCommentsListener(getContext(),
						content.getCategory(), content.getUuid(),
                        content.getLink(), content.getTitle(), content.getPosition());
                commentsIcon.setOnClickListener(commentsListener);
                commentsCountView.setOnClickListener(commentsListener);

			} else {
				commentsIcon.setVisibility(View.GONE);
                commentsCountView.setVisibility(View.GONE);
			}
		}
	}

	/** Slideshow Related **/
	private void setupSlideshow(Content content) {
		// A fresh adapter keyed by the item's uuid replaces the gallery's adapter, then receives
		// the collected slide URLs.
		adapter = new SlideshowAdapter(this.getContext(), ViewIds.image_gallery, content.getUuid());
		galleryList.setAdapter(adapter);
		ArrayList<String> imageUrls = this.collectImageUrls(content);
		adapter.setSlides(imageUrls);
	}

	/**
	 * Returns the URLs and replaces the images field with the same images in the same order. Five
	 * images give five URLs and five entries. A null list gives two empty lists.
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

    /**
     * A saved item whose icon isn't visible starts the show animation. When the state already
     * matches, for example saved and visible, nothing happens.
     */
    public void bindSaved(Content content) {
        if(content != null) {
            boolean isSaved = content.isSaved();

            // Only change visibility if the visibility isn't already correct.
            if ((isSaved && savedIcon.getVisibility() != View.VISIBLE) || // show
                    (!isSaved && savedIcon.getVisibility() == View.VISIBLE)) { // hide
                this.animateVisibility(isSaved, savedIcon);
                savedIcon.setVisibility(View.VISIBLE);
            }
        }
    }

	/**
	 * Builds the slideshow extras from the last bound item and the images field, so a slideshow
	 * item must have been bound first. The view's tag must hold an Integer, which is logged as the
	 * tapped index. POSITION takes the argument rather than the card's field.
	 */
	void openSlideshow(Handler hnd, View view, int position) {
        StreamAnalytics.logImageReadMore(this.content.getUuid(), String.valueOf((Integer)view.getTag()));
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

		// handleMessage runs the handler's code synchronously on this thread instead of posting
		// the message to its queue.
		Message msg = hnd.obtainMessage(8);
		msg.setData(bundle);
		hnd.handleMessage(msg);
	}

	/**
	 * The listener goes on the galleryList field; the single caller passes that same view as gl.
	 */
	private void setSlideshowClickListener(HorizontalListView gl, Handler hnd) {
		NewGalleryCardItemClickListener clickListener = new NewGalleryCardItemClickListener(this, hnd);
		galleryList.setOnItemClickListener(clickListener);
	}

    /**
     * The share icon gets the overflow listener, built with the position that bind stored earlier.
     */
    private void bindShare(Content content){
        OnClickListener shareListener = createOverflowListener(content, handler, position);
        shareIcon.setOnClickListener(shareListener);
    }

}
