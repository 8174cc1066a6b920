/*
 * Binds a Content item into a video stream card: title, author line, optional category label and
 * badge, a main image, a play-video link, share buttons and a comment link. The image is reloaded
 * only when the bound uuid changes; labels, text and listeners are rebound every time. Clicks on
 * the card layout send message what 4, while the play link and video container send 6, all through
 * ContentClickListener and the card's handler. reset re-applies theme colors without touching
 * bound data.
 */
package com.yahoo.doubleplay.view.stream;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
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
import com.yahoo.mobile.common.views.CustomTopCenterImageView;

public class VideoContentCard extends ContentCard {

  // UI Widgets
  private TextView titleText, commentCountText;
  private TextView sourceText, publisherText;
  private TextView playVideoText;
  private ImageButton facebookButton, twitterButton, tumblrButton, overflowButton, mailButton;
  private ImageButton commentsIcon;
  private ImageView thumbnailImage;
  private View thumbnailPlaceholder;
  private CustomTopCenterImageView thumbnailView;
  private RelativeLayout cardLayout;
  private FrameLayout videoContainer;

  // Data Objects
  private Content content;
  /**
   * Read by getFeedForCategory and passed to every ContentClickListener.
   */
  private CategoryFilters filters;

  /**
   * Position from the latest bind, used for view tags and share analytics.
   */
  private int position;

  @Override
  public void bind(Content content, int position) {
    this.position = position;
    titleText.setText(content.getTitle());
    FontUtils.applyFont(titleText.getContext(), titleText, FontType.ROBOTO_LIGHT);

    //Avoid full re-render if rebinding to the same content
    if (this.content == null || !this.content.getUuid().equals(content.getUuid())) {
      // Runs only on the first bind or for a new uuid; the previous this.content must have a
      // non-null uuid for the comparison.
      String contentId = content.getUuid();
      String loadedImageUrl = content.getImageUrl();

      thumbnailView.setImageBitmap(null);
      thumbnailView.setTag(contentId);
      thumbnailView.setImageHeight(content.getMainImageHeight());
      thumbnailView.setImageWidth(content.getMainImageWidth());

      // Only a null URL counts as missing here, so an empty string still goes to the fetcher, and
      // no summary fallback is shown.
      if (loadedImageUrl != null) {
        ImageFetcher.getInstance().loadWithFade(loadedImageUrl, thumbnailView);
        thumbnailView.setVisibility(View.VISIBLE);
        // This replaces the content-id tag set above with the position, so the id tag remains only
        // when there is no image.
        thumbnailView.setTag(position);
        thumbnailPlaceholder.setVisibility(VISIBLE);
      } else {
        ImageFetcher.getInstance().loadWithFade(null, thumbnailView);
        thumbnailView.setVisibility(View.GONE);
        thumbnailPlaceholder.setVisibility(View.GONE);
      }
    }

    Resources resources = getResources();
    // ContentClickListener reads this Integer tag when the video container is clicked.
    videoContainer.setTag(position);

    String publisher;
    if (content.getAuthorName() != null) {
      publisher = content.getAuthorName();
    } else {
      publisher = "";
    }

    String contentDesc = resources.getString(StringRes.dpsdk_formatter_published_by);
    sourceText.setText(publisher);
    sourceText.setContentDescription(String.format(contentDesc, publisher));
    sourceText.setVisibility(View.VISIBLE);
    FontUtils.applyFont(sourceText.getContext(), sourceText, FontType.ROBOTO_LIGHT);
    // Hidden first so that a recycled card shows the badge only for featured labels.
    thumbnailImage.setVisibility(GONE);

    if (!DoublePlay.getInstance().isShowLabels()) {
      publisherText.setWidth(0);
      removeTextMargin();
    } else {

      ArticleMetadata metadata =
          CategoryManager.getInstance().getFeedForCategory(content.getCategory(), filters);
      String text = metadata.getText();
      // getMargin supplies the label color; below, a positive getWidth is used as a drawable
      // resource id, and any other value loads the badge from getUrl after the old bitmap is
      // cleared.
      int color = metadata.getMargin();

      if (metadata.isFeatured()) {
        if (metadata.getWidth() <= 0) {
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
      FontUtils.applyFont(publisherText.getContext(), publisherText, FontType.ROBOTO_MEDIUM);
    }
    playVideoText.setText(StringRes.dpsdk_play_video);
    playVideoText.setContentDescription(String.format(contentDesc, publisher));
    playVideoText.setVisibility(View.VISIBLE);
    // Tagged with the position because its click listener reads the tag as an Integer.
    playVideoText.setTag(position);
    FontUtils.applyFont(playVideoText.getContext(), playVideoText, FontType.ROBOTO_MEDIUM);

    // Assigned before bindShareClicks and the listeners below, which read this.content.
    this.content = content;
    bindShareClicks();
    bindCommentLink(content);

    cardLayout.setTag(position);
    // handler is inherited, since this class declares no such field; the card layout listener uses
    // what 4.
    View.OnClickListener listener =
        createContentClickListener(this.content, filters, handler, 4, this.getContext());
    // The play link and video container each get their own listener with what 6, so they reach the
    // parent as a different message from card-layout clicks.
    playVideoText.setOnClickListener(
        createContentClickListener(this.content, filters, handler, 6, this.getContext()));
    cardLayout.setOnClickListener(listener);
    videoContainer.setOnClickListener(
        createContentClickListener(this.content, filters, handler, 6, this.getContext()));

    if (DoublePlay.getInstance().isFacebookShareHidden()) {
      facebookButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shown only for expanded content with both views present, formatting getPosition as the count;
   * otherwise both views are hidden.
   */
  private void bindCommentLink(Content content) {
    if (content == null) {
      return;
    }
    if (content.isExpanded() && commentsIcon != null && commentCountText != null) {
      commentsIcon.setImageResource(DrawableResources.icn_stream_comments);

      commentCountText.setText(
          CommentManager.formatCommentCount(content.getPosition(), getResources()));

      commentsIcon.setVisibility(View.VISIBLE);
      commentCountText.setVisibility(View.VISIBLE);

      View.OnClickListener listener =
          createCommentsListener(getContext(), content.getCategory(), content.getUuid(),
              content.getLink(), content.getTitle(), content.getPosition());
      commentsIcon.setOnClickListener(listener);
      commentCountText.setOnClickListener(listener);
    } else {
      commentsIcon.setVisibility(View.GONE);
      commentCountText.setVisibility(View.GONE);
    }
  }

  /**
   * One listener serves all five share buttons and dispatches inside by view id; it is built from
   * this.content and the bound position.
   */
  private void bindShareClicks() {
    View.OnClickListener listener = createOverflowListener(this.content, handler, position);
    facebookButton.setOnClickListener(listener);
    twitterButton.setOnClickListener(listener);
    tumblrButton.setOnClickListener(listener);
    overflowButton.setOnClickListener(listener);
    mailButton.setOnClickListener(listener);
  }

  /**
   * Zeroes only the label's right margin, editing the existing params in place.
   */
  private void removeTextMargin() {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) publisherText.getLayoutParams();
    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0,
        layoutParams.bottomMargin);
  }

  /**
   * Re-applies theme text colors, share icons, the comment tint and backgrounds; bound content and
   * listeners are untouched.
   */
  @Override
  public void reset() {
    ThemeManager theme = ThemeManager.getInstance();

    int headingColor = theme.getTextColor();
    titleText.setTextColor(headingColor);
    sourceText.setTextColor(headingColor);
    playVideoText.setTextColor(headingColor);

    twitterButton.setImageResource(theme.getTwitterIcon());
    overflowButton.setImageResource(theme.getOverflowIcon());
    tumblrButton.setImageResource(theme.getTumblrIcon());
    mailButton.setImageResource(theme.getMailIcon());
    facebookButton.setImageResource(theme.getFacebookIcon());

    thumbnailView.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor(getContext()));

    cardLayout.setBackgroundColor(theme.getCardBackgroundColor());

    // Overrides the heading color given to the play link above.
    playVideoText.setTextColor(theme.getReadMoreColor());

    commentsIcon.setColorFilter(getResources().getColor(theme.getCommentsIcon()),
        PorterDuff.Mode.SRC_IN);

    commentCountText.setTextColor(headingColor);
  }

  /**
   * Passes a null context and type 0 to the superclass.
   */
  protected VideoContentCard() {
    super(null, 0);
  }
}
