/*
 * Fills a stream card that shows either a thumbnail image or, when the item has no usable image
 * URL, its summary text. bind makes that choice only when the item's uuid changes. It then sets
 * the saved state, author, category, comments and share, and attaches one content listener to the
 * title, thumbnail and summary. Listeners capture the inherited handler and the item at bind time.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;
import com.yahoo.mobile.common.views.OrbImageView;

/**
 * A stream card that displays a news article with a thumbnail or its summary.
 */
public class NewThumbContentCard extends ContentCard {

	private ImageView commentsIcon, shareIcon, savedIcon;
	private TextView titleView, sourceView, categoryView, commentsCountView, summaryView;
	private CustomTopCenterImageView thumbView;
	/**
	 * Last bound item. bind compares its uuid with the incoming one to decide whether the
	 * thumbnail or summary needs rebinding.
	 */
	private Content content;
	private OrbImageView authorOrb;
	private ImageView authorSignature;
    private CategoryFilters categoryFilters;
    private int position;

    public NewThumbContentCard(Context context, int type, CategoryFilters categoryFilters) {
        super(context, type);
        inflate(context, LayoutResourceIds.content_thumb_card_new, this);

        authorOrb = (OrbImageView) findViewById(ViewIds.ivAuthor);
        authorSignature = (ImageView) findViewById(ViewIds.ivAuthorSignature);
        savedIcon = (ImageView) findViewById(ViewIds.ivSavedIcon);
        sourceView = (TextView) findViewById(ViewIds.tvSource);
        commentsCountView = (TextView) findViewById(ViewIds.tvCommentsCount);
        categoryView = (TextView) findViewById(ViewIds.tvCategory);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        summaryView = (TextView) findViewById(ViewIds.tvSummary);
        thumbView = (CustomTopCenterImageView) findViewById(ViewIds.ivThumbContent);
        commentsIcon = (ImageView) findViewById(ViewIds.ibOpenComments);
        shareIcon = (ImageView) findViewById(ViewIds.ibOverflowShare);

        this.categoryFilters = categoryFilters;

        shareIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon));
        savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));
    }

	@Override
	public void bind(Content content, int pos) {
        this.position = pos;
		titleView.setText(content.getTitle());

        // this.content is still the previous item here. A repeated uuid skips the thumbnail and
        // summary work, so an image already shown is not fetched again.
        if ((this.content == null || !this.content.getUuid().equals(content.getUuid()))) {
			this.bindThumb(content, content.getUuid());
		}

        bindSaved(content);
        getResources();
        // categoryFilters must be non-null, since hasAuthorFilter is called on it.
        bindAuthor(content, authorOrb, authorSignature, sourceView, categoryFilters.hasAuthorFilter());

		// Set before the content listener below, which is built from this.content.
		this.content = content;
        bindCategory(content, categoryFilters, categoryView);

		this.bindComments(content);
        this.bindShare(content);

        OnClickListener contentClickListener = createContentClickListener(this.content,
                categoryFilters, handler, 4, getContext());
        titleView.setTag(position);
        // This runs after loadThumb, so the position replaces the uuid tag set there.
        thumbView.setTag(position);
        summaryView.setTag(position);
        summaryView.setOnClickListener(contentClickListener);
        titleView.setOnClickListener(contentClickListener);
        thumbView.setOnClickListener(contentClickListener);
        savedIcon.setOnClickListener(createBookmarkListener(content, handler));
	}

    @Override
    public void reset() {
    }

	/**
	 * Puts a placeholder, the uuid tag and the main image size on thumbView, and returns the
	 * item's image URL. For null content nothing is touched and the initial value comes back,
	 * which bindThumb treats as blank.
	 */
	private String loadThumb(Content content, String uuid) {
		String imageUrl = "";
		if(content!=null) {
			imageUrl = content.getImageUrl();

			thumbView.setImageDrawable(getResources().getDrawable(
					ColorResources.stream_image_default_background_color));
			thumbView.setTag(uuid);
			thumbView.setImageHeight(content.getMainImageHeight());
			thumbView.setImageWidth(content.getMainImageWidth());
		}

        return imageUrl;
	}

	/**
	 * A non-blank URL shows the thumbnail and hides the summary; a blank URL hides the thumbnail
	 * and shows the summary text instead.
	 */
	private void bindThumb(Content content, String uuid) {
        String imageUrl = this.loadThumb(content, uuid);
		if (StringUtils.isNotBlank(imageUrl)) {
			this.showThumb(uuid, imageUrl);
		} else {
			this.showSummary(content, uuid);
		}
	}

	/**
	 * Because visibility is forced to GONE first, the check below passes only for saved items.
	 * Those start the show animation and end visible, while unsaved items keep the icon hidden.
	 */
	public void bindSaved(Content content) {
        savedIcon.setVisibility(View.GONE);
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
	 * Hands the fetcher a null URL for thumbView before hiding it. With null content, the summary
	 * view becomes visible but keeps its previous text.
	 */
	private void showSummary(Content content, String uuid) {
        ImageFetcher.getInstance().loadWithFade(null, thumbView);
		thumbView.setVisibility(View.GONE);
		summaryView.setVisibility(View.VISIBLE);
		if (content != null) {
			summaryView.setText(content.getSummary());
		}
	}

	private void showThumb(String uuid, String imageUrl) {
        ImageFetcher.getInstance().loadWithFade(imageUrl, thumbView);

		thumbView.setVisibility(View.VISIBLE);
		summaryView.setVisibility(View.GONE);
	}

	/**
	 * Only expanded items show the comments icon and a count formatted from content.getPosition().
	 * Both views share one listener built from the item's category, uuid, link and title.
	 */
	private void bindComments(Content content) {
		if (content != null) {
			if (content.isExpanded() && commentsIcon != null && commentsCountView != null) {

                commentsIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.comments_icon));
                commentsCountView.setText(CommentManager.formatCommentCount(
										content.getPosition(), getResources()));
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

    /**
     * The share icon uses the overflow listener, built with the position that bind set before
     * calling this.
     */
    private void bindShare(Content content){
        OnClickListener shareListener = createOverflowListener(content, handler, position);
        shareIcon.setOnClickListener(shareListener);
    }
}
