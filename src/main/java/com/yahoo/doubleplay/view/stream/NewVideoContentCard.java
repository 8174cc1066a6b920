/*
 * Renders one video story in the stream. The constructor inflates the card layout once, caches its
 * child views and sets the fixed vector icons. `bind` then fills those views from a `Content` each
 * time the card is reused for a row. The thumbnail is reloaded only when the new item's uuid
 * differs from the previous one. After that, saved, author, category, comment and share state are
 * refreshed, and the click listeners are rebuilt around the new content and position.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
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
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;
import com.yahoo.mobile.common.views.OrbImageView;

public class NewVideoContentCard extends ContentCard {
    private TextView categoryText;
    private TextView titleText;
    private TextView sourceText;
    private CustomTopCenterImageView thumbnail;
    private FrameLayout thumbContainer;
    private ImageView commentsButton;
    private TextView commentsCountText;
    private ImageView shareButton;
    private ImageView playIcon;
    /**
     * Last bound item. It is null until the first `bind` and is compared by uuid, so rebinding the
     * same story keeps the already loaded thumbnail.
     */
    private Content content;
    private CategoryFilters filters;
    private OrbImageView authorImage;
    private ImageView authorSignatureImage;
    private ImageView savedIcon;
    /**
     * Row index from the latest `bind`, used for view tags and the share listener. It is kept
     * apart from the value passed to the superclass constructor.
     */
    private int position;

    public NewVideoContentCard(Context context, int position, CategoryFilters f) {
        super(context, position);
        inflate(context, LayoutResourceIds.content_video_card_new, this);
        categoryText = (TextView) findViewById(ViewIds.tvCategory);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        sourceText = (TextView) findViewById(ViewIds.tvSource);
        thumbnail = (CustomTopCenterImageView) findViewById(ViewIds.ivVideoThumbnail);
        thumbContainer = (FrameLayout) findViewById(ViewIds.flThumbContainer);
        commentsButton = (ImageView) findViewById(ViewIds.ibOpenComments);
        shareButton = (ImageView) findViewById(ViewIds.ibOverflowShare);
        playIcon = (ImageView) findViewById(ViewIds.ivVideo);
        commentsCountText = (TextView) findViewById(ViewIds.tvCommentsCount);
        savedIcon = (ImageView) findViewById(ViewIds.ivSavedIcon);
        filters = f;
        // These icons do not depend on the bound content, so they are set once here rather than on
        // every `bind`.
        shareButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon));
        savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));
        playIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.play_icon));
        authorImage = (OrbImageView) findViewById(ViewIds.ivAuthor);
        authorSignatureImage = (ImageView) findViewById(ViewIds.ivAuthorSignature);
    }

    @Override
    public void bind(Content c, int position) {
        this.position = position;
        titleText.setText(c.getTitle());
        // The null check comes first, so the first `bind` never dereferences `content`. On a
        // recycled card showing a different uuid, the placeholder colour goes in before loading
        // starts, so the previous story's picture is not left in view.
        if ((content == null) || (!content.getUuid().equals(c.getUuid()))) {
            String uuid = c.getUuid();
            String url = c.getImageUrl();
            thumbnail.setImageDrawable(getResources().getDrawable(ColorResources.stream_image_default_background_color));
            thumbnail.setTag(uuid);
            thumbnail.setImageHeight(c.getMainImageHeight());
            thumbnail.setImageWidth(c.getMainImageWidth());
            // With a URL, the image fades in and the view's tag ends up as the position, replacing
            // the uuid. Without one, the fetcher is still called with null and the view is hidden,
            // so the card shows no image area.
            if (url != null) {
                ImageFetcher.getInstance().loadWithFade(url, thumbnail);
                thumbnail.setVisibility(View.VISIBLE);
                thumbnail.setTag(Integer.valueOf(position));
            } else {
                ImageFetcher.getInstance().loadWithFade(null, thumbnail);
                thumbnail.setVisibility(View.GONE);
            }
        }

        updateSavedIcon(c);

        thumbContainer.setTag(position);

        bindAuthor(c, authorImage, authorSignatureImage, sourceText, filters.hasAuthorFilter());

        bindCategory(c, filters, categoryText);
        // `content` is replaced only after the thumbnail check above, which needs the previous
        // item, and before the listeners below, which read the new one.
        content = c;

        updateComments(c);

        bindShare(c);

        // The title and the thumbnail container get separate listeners that differ only in the
        // integer argument, 4 versus 6.
        View.OnClickListener contentListener = createContentClickListener(content, filters,
                handler, 4, this.getContext());

        thumbContainer.setOnClickListener(createContentClickListener(content, filters, handler,
                6, this.getContext()));

        titleText.setTag(position);
        titleText.setOnClickListener(contentListener);
        savedIcon.setOnClickListener(createBookmarkListener(c, handler));
    }

    @Override
    public void reset() {

    }

    /**
     * Null content is ignored. When the saved flag already matches the icon's visibility nothing
     * happens; otherwise the change is animated.
     */
    public void updateSavedIcon(Content c) {
        if (c != null) {
            boolean hasViewed = c.isSaved();
            if (hasViewed && savedIcon.getVisibility() == View.VISIBLE
                    || !hasViewed && savedIcon.getVisibility() != View.VISIBLE) {

            } else {
                animateVisibility(hasViewed, savedIcon);
                savedIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateComments(Content c) {
        if (c != null) {
            // The icon and count appear only for expanded content and only when both views exist
            // in the layout; otherwise both are hidden. Null content leaves them unchanged.
            if (c.isExpanded() && commentsButton != null && commentsCountText != null) {
                Drawable drawable = SvgDrawableCache
                        .loadSvgDrawable(getContext(),
                                SvgResources.comments_icon);

                commentsButton.setImageDrawable(drawable);
                commentsCountText
                        .setText(CommentManager.formatCommentCount(c.getPosition(), getResources()));

                commentsButton.setVisibility(View.VISIBLE);
                commentsCountText.setVisibility(View.VISIBLE);

                // One listener is shared by the icon and the count, so tapping either opens the
                // same comments target.
                View.OnClickListener commentsListener =
                        createCommentsListener(getContext(), c.getCategory(), c.getUuid(), c.getLink(), c.getTitle(), c.getPosition());
                commentsButton.setOnClickListener(commentsListener);
                commentsCountText.setOnClickListener(commentsListener);
            } else {
                commentsButton.setVisibility(View.GONE);
                commentsCountText.setVisibility(View.GONE);
            }
        }
    }

    private void bindShare(Content c) {
        // This reads the position stored by `bind`, so `bind` must have run first for the listener
        // to carry the current row index.
        View.OnClickListener shareListener = createOverflowListener(c, handler, position);
        shareButton.setOnClickListener(shareListener);
    }

}
