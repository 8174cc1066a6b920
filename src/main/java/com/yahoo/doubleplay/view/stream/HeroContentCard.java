/*
 * Fills a large poster card. The constructor inflates the hero layout and looks up its views once,
 * and bind pushes one Content item's title, category, author, poster, saved state, comments and
 * share action into them. Null content leaves the card unchanged. Listeners capture the inherited
 * handler and the item at bind time, so each bind replaces them.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HeroContentCard extends ContentCard {

    private CustomTopCenterImageView posterImage;
    private TextView titleView, sourceView, categoryView, commentsCountView;
    private ImageView commentsIcon, shareIcon;
    private ImageView savedIcon;
    private OrbImageView authorOrb;
    private ImageView authorSignature;
    private CategoryFilters categoryFilters;
    /**
     * Adapter position from the last bind; the share listener and the click tags use it.
     */
    private int position;

    public HeroContentCard(Context context, int type, CategoryFilters categoryFilters) {
        super(context, type);
        inflate(context, LayoutResourceIds.content_hero_card, this);

        this.categoryFilters = categoryFilters;

        posterImage = (CustomTopCenterImageView) findViewById(ViewIds.ivHeroPoster);

        // The comments and share views sit inside the overlay's content row, so they are found
        // through those two parents. The saved icon is looked up on the whole card.
        View rlOverlay = findViewById(ViewIds.rlContenWrapper);
        LinearLayout llActions = (LinearLayout) rlOverlay.findViewById(ViewIds.llContent);
        commentsCountView = (TextView) llActions.findViewById(ViewIds.tvCommentsCount);
        commentsIcon = (ImageView) llActions.findViewById(ViewIds.ibOpenComments);
        shareIcon = (ImageView) llActions.findViewById(ViewIds.ibOverflowShare);
        savedIcon = (ImageView)findViewById(ViewIds.ivSavedIcon);
        // The share and bookmark drawables don't depend on the item, so they are set once here.
        shareIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon_white));
        savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));

        authorOrb = (OrbImageView)findViewById(ViewIds.ivAuthor);
        authorSignature = (ImageView)findViewById(ViewIds.ivAuthorSignature);
        categoryView = (TextView) findViewById(ViewIds.tvCategory);
        titleView = (TextView) findViewById(ViewIds.tvTitle);
        sourceView = (TextView) findViewById(ViewIds.tvSource);
    }

    @Override
    public void bind(Content content, int position) {
        if(content != null) {
            this.position = position;
            setTextOrHide(titleView, content.getTitle());
            bindCategory(content, categoryFilters, categoryView);
            bindComments(content);
            // categoryFilters must be non-null, since hasAuthorFilter is called on it.
            bindAuthor(content, authorOrb, authorSignature, sourceView, categoryFilters.hasAuthorFilter());
            bindPoster(content);
            bindSaved(content);
            bindShare(content);

            OnClickListener contentClickListener = createContentClickListener(content, categoryFilters, handler, 4, getContext());
            titleView.setTag(position);
            // This runs after bindPoster, so the position replaces the uuid tag set there.
            posterImage.setTag(position);
            titleView.setOnClickListener(contentClickListener);
            posterImage.setOnClickListener(contentClickListener);
            savedIcon.setOnClickListener(createBookmarkListener(content, handler));
        }
    }

    /**
     * Shows a solid placeholder, sizes the view from the item's video width and height, and then
     * starts a fading load of the secondary image into it.
     */
    private void bindPoster(Content content) {
        posterImage.setImageDrawable(getResources().getDrawable(
                ColorResources.stream_image_default_background_color));
        posterImage.setTag(content.getUuid());
        posterImage.setImageWidth(content.getVideoWidth());
        posterImage.setImageHeight(content.getVideoHeight());
        ImageFetcher.getInstance().loadWithFade(content.getSecondaryImage(), posterImage);
        posterImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
    }

    private void bindComments(Content content) {
        if (content != null) {
            // Only expanded items show the white comments icon and a count formatted from
            // content.getPosition(). Both views then share one listener built from the item's
            // category, uuid, link and title.
            if (content.isExpanded() && commentsIcon != null && commentsCountView != null) {

                commentsIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.comments_icon_white));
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

    private void bindShare(Content content){
        // The overflow listener is reused for the single share icon. It is built with the position
        // field, which bind sets before calling this.
        OnClickListener shareListener = createOverflowListener(content, handler, position);
        shareIcon.setOnClickListener(shareListener);
    }

    /**
     * A saved item whose icon isn't visible starts the show animation. When the state already
     * matches, for example unsaved with the icon gone, nothing happens.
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
}
