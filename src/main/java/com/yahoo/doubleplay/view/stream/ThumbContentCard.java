/*
 * Binds one Content item into a stream card: title, author line, optional category label and
 * badge, a main image or a summary-text fallback, a read-more link, share buttons and a comment
 * link. bind stores the content and position that the listeners later use. The main image is
 * reloaded only when the bound uuid changes, while text, labels and listeners are rebound every
 * time. reset re-applies theme colors and icons without touching bound data.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;

/**
 * An implementation of ContentCard which displays an article with main image.
 */
public class ThumbContentCard extends ContentCard {

    /**
     * Set through setParentActivityHandler; bind reads it when building click listeners, so it
     * should be set before bind.
     */
    private Handler parentHandler;
    /**
     * The last bound item; it is compared by uuid on the next bind to decide whether the image
     * must be reloaded, and it is read by the share and content listeners.
     */
    private Content content;
    private CategoryFilters filters;
    private TextView titleText, commentCountText;
    private TextView sourceText, fallbackText, publisherText;
    private TextView readMoreText;
    private ImageButton facebookButton, twitterButton, tumblrButton, overflowButton,mailButton;
    private ImageButton commentsIcon;
    private ImageView thumbnailImage;
    private View thumbnailPlaceholder;
    private CustomTopCenterImageView thumbnailView;
    private RelativeLayout cardLayout;

    /**
     * Adapter position from the latest bind, used as view tags and as the share analytics
     * position.
     */
    private int position;

    @Override
    public void setParentActivityHandler(Handler handler) {
        parentHandler = handler;
    }

    @Override
    public void bind(Content content, int position) {
        this.position = position;
        titleText.setText(content.getTitle());
        FontUtils.applyFont(titleText.getContext(), titleText,
                FontType.ROBOTO_LIGHT);

        //Avoid full re-render if rebinding to the same content
        if(this.content == null || !this.content.getUuid().equals(content.getUuid())) {
            // Runs on the first bind or when the uuid differs; rebinding the same item keeps the
            // image already loaded.
            bindThumbnail(content, content.getUuid());
        }

        Resources resources = getResources();

        // Changing the publisher Text
        String publisher;
        if (content.getAuthorName() != null) {
            publisher = content.getAuthorName();
        } else {
            publisher = "";
        }

        // The resource string is used as a format with the publisher name; an absent author name
        // yields an empty publisher.
        String contentDesc = resources.getString(StringRes.dpsdk_formatter_published_by);
        sourceText.setText(publisher);
        sourceText.setContentDescription(String.format(contentDesc, publisher));
        sourceText.setVisibility(View.VISIBLE);
        FontUtils.applyFont(sourceText.getContext(), sourceText,
                FontType.ROBOTO_LIGHT);
        // Hidden by default and shown below only for featured labels, so a recycled card never
        // keeps a previous item's badge.
        thumbnailImage.setVisibility(GONE);

        if (!DoublePlay.getInstance().isShowLabels()) {
            // With labels off, the label collapses to zero width and loses its right margin.
            publisherText.setWidth(0);
            removeTextMargin();
        } else {
            // Changing the source provider text
            ArticleMetadata metadata = CategoryManager.getInstance().getFeedForCategory(
                    content.getCategory(), filters);

            String text = metadata.getText();
            // The value from getMargin is applied as the label's text color.
            int color = metadata.getMargin();

            if (metadata.isFeatured()) {
                // A non-positive getWidth means the badge comes from getUrl, and the old bitmap is
                // cleared first so it is not shown while loading; a positive value is used as a
                // drawable resource id.
                if(metadata.getWidth() <= 0) {
                    thumbnailImage.setImageBitmap(null);
                    ImageFetcher.getInstance().loadWithFade(metadata.getUrl(), thumbnailImage);
                } else {
                    thumbnailImage.setImageDrawable(resources.getDrawable(metadata.getWidth()));
                }
                thumbnailImage.setVisibility(VISIBLE);
            }

            publisherText.setText(text);
            publisherText.setTextColor(color);
            publisherText.setContentDescription(String.format(contentDesc, publisher));
            publisherText.setVisibility(View.VISIBLE);
            FontUtils.applyFont(publisherText.getContext(), publisherText,
                    FontType.ROBOTO_MEDIUM);
        }
        bindReadMore(contentDesc, publisher, position);
        // Must be assigned before bindShareClicks and the content listener below, because both
        // read this.content rather than the parameter.
        this.content = content;
        bindShareClicks(content);
        bindCommentLink(content);

        // ContentClickListener reads this tag as an Integer, so it must be set before the card can
        // be clicked.
        cardLayout.setTag(position);
        // The 4 becomes the message what value; read-more and card clicks share one listener and
        // are told apart by view id inside it.
        View.OnClickListener listener = createContentClickListener(this.content, filters, parentHandler, 4, this.getContext());
        readMoreText.setOnClickListener(listener);
        cardLayout.setOnClickListener(listener);

        if (DoublePlay.getInstance().isFacebookShareHidden()) {
            facebookButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the comment icon and count only for expanded content when both views exist; otherwise
     * both are hidden. Content's getPosition value is what is formatted as the count and passed on
     * as numComments.
     */
    private void bindCommentLink(final Content content) {
        if (content == null) {
            return;
        }
        if (content.isExpanded() && commentsIcon != null && commentCountText != null) {
            commentsIcon.setImageResource(DrawableResources.icn_stream_comments);

            commentCountText.setText(CommentManager.formatCommentCount(content.getPosition(),
                    getResources()));

            commentsIcon.setVisibility(View.VISIBLE);
            commentCountText.setVisibility(View.VISIBLE);

            View.OnClickListener listener = createCommentsListener(getContext(),
                    content.getCategory(), content.getUuid(), content.getLink(),
                    content.getTitle(), content.getPosition());
            commentsIcon.setOnClickListener(listener);
            commentCountText.setOnClickListener(listener);
        } else {
            commentsIcon.setVisibility(View.GONE);
            commentCountText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-blank image URL shows the image and placeholder; a blank one hides them and shows the
     * summary as text instead.
     */
    private void bindThumbnail(Content content, String contentId){
        String imageUrl = loadThumbnailUrl(content, contentId);

        if(StringUtils.isNotBlank(imageUrl)){
            loadThumbnailImage(contentId, imageUrl);
        } else{
            showFallbackThumbnail(content, contentId);
        }
    }

    /**
     * Besides returning the URL, prepares the image view: it clears the old bitmap, tags the view
     * with the content id and gives it the image's width and height. With null content it returns
     * an empty string, which leads to the fallback.
     */
    private String loadThumbnailUrl(Content content, String contentId) {
        String imageUrl = "";

        if(content != null){
            imageUrl = content.getImageUrl();
            thumbnailView.setImageBitmap(null);
            thumbnailView.setTag(contentId);
            thumbnailView.setImageHeight(content.getMainImageHeight());
            thumbnailView.setImageWidth(content.getMainImageWidth());
        }

        return imageUrl;
    }

    private void showFallbackThumbnail(Content content, String contentId) {
        ImageFetcher.getInstance().loadWithFade(null, thumbnailView);

        thumbnailView.setVisibility(View.GONE);
        fallbackText.setVisibility(View.VISIBLE);
        // The placeholder is hidden here, and loadThumbnailImage shows it again.
        thumbnailPlaceholder.setVisibility(View.GONE);

        // Null content still switches to the fallback layout but leaves the previous summary text
        // in place.
        if(content !=null){
            fallbackText.setText(content.getSummary());
            FontUtils.applyFont(fallbackText.getContext(), fallbackText,
                    FontType.ROBOTO_LIGHT);
        }
    }

    /**
     * Reverses showFallbackThumbnail's visibility changes: the image and placeholder become
     * visible and the fallback text is gone.
     */
    private void loadThumbnailImage(String contentId, String loadedImageUrl) {
        ImageFetcher.getInstance().loadWithFade(loadedImageUrl, thumbnailView);

        thumbnailView.setVisibility(View.VISIBLE);
        fallbackText.setVisibility(View.GONE);
        thumbnailPlaceholder.setVisibility(View.VISIBLE);
    }

    private void bindReadMore(String contentDesc, String publisher, int position){
        readMoreText.setText(StringRes.dpsdk_read_more);
        readMoreText.setContentDescription(String.format(contentDesc, publisher));
        readMoreText.setVisibility(View.VISIBLE);
        // This Integer tag is what ContentClickListener logs and puts in the bundle as POSITION.
        readMoreText.setTag(position);
        FontUtils.applyFont(readMoreText.getContext(), readMoreText, FontType.ROBOTO_MEDIUM);
    }

    /**
     * Zeroes only the right margin and keeps the other three; the params object is changed in
     * place.
     */
    private void removeTextMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) publisherText
                .getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0,
                layoutParams.bottomMargin);
    }

    private void bindShareClicks(Content content){
        // One listener serves all five buttons, and ShareButtonClickListener tells them apart by
        // view id. It uses this.content, not the parameter.
        View.OnClickListener listener = createOverflowListener(this.content, parentHandler, position);
        facebookButton.setOnClickListener(listener);
        twitterButton.setOnClickListener(listener);
        tumblrButton.setOnClickListener(listener);
        overflowButton.setOnClickListener(listener);
        mailButton.setOnClickListener(listener);
    }

    /**
     * Applies the current theme to text colors, share icons, the comment icon tint and
     * backgrounds; content and listeners stay as they are.
     */
    @Override
    public void reset() {
        ThemeManager theme = ThemeManager.getInstance();

        int headingColor = theme.getTextColor();
        titleText.setTextColor(headingColor);
        commentCountText.setTextColor(headingColor);

        sourceText.setTextColor(headingColor);
        readMoreText.setTextColor(headingColor);
        fallbackText.setTextColor(headingColor);

        twitterButton.setImageResource(theme.getTwitterIcon());
        overflowButton.setImageResource(theme.getOverflowIcon());
        tumblrButton.setImageResource(theme.getTumblrIcon());
        mailButton.setImageResource(theme.getMailIcon());
        facebookButton.setImageResource(theme.getFacebookIcon());
        commentsIcon.setColorFilter(getResources().getColor(theme.getCommentsIcon()), PorterDuff.Mode.SRC_IN);
        thumbnailView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor(getContext()));

        cardLayout.setBackgroundColor(theme.getCardBackgroundColor());

        // Set after the heading color above, so read-more ends up in the theme's read-more color.
        readMoreText.setTextColor(theme.getReadMoreColor());
    }

    /**
     * Calls the superclass constructor with a null context and type 0.
     */
    protected ThumbContentCard() {
        super(null, 0);
    }

}
