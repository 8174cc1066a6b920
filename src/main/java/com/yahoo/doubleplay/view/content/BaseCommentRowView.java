/*
 * Provides the behaviour that comment rows share: vote display, body expand state, font sizing and
 * category colour. This class never assigns the view fields or resources, so they must be set
 * before these methods run. bindComment must run before setBodyText. It stores the comment, resets
 * and applies the vote look, and caches an ExpandableItem for the comment id in CommentManager.
 * setBodyText then reads that item to either post an ellipsis check or restore a saved show-more
 * state.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.model.content.ExpandAction;
import com.yahoo.doubleplay.model.content.ExpandableItem;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.OrbImageView;

import java.util.Locale;

public abstract class BaseCommentRowView extends RelativeLayout {

	/**
	 * Used both as the position stored on the cached ExpandableItem and as the tab key when
	 * checking thumbs-up state.
	 */
	protected int currentTabType;

	protected OrbImageView avatarView;
	protected TextView nameView;

	protected TextView timeView;

	protected TextView bodyView;

	protected TextView showMoreView;

	protected TextView upvoteCountView;
	protected ImageView upvoteIcon;

	protected TextView downvoteCountView;
	protected ImageView downvoteIcon;

	protected LinearLayout showMoreContainer;
    protected LinearLayout clickableContainer;
	protected ImageView showMoreIcon;

	protected TextView replyCountView;

    protected Resources resources;

	protected TextView postingLabel;
	private Context context;
	
	protected Comment comment;
	
	protected ImageView flagIcon;

	public BaseCommentRowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public BaseCommentRowView(Context context) {
		super(context);
		this.context = context;
	}

	public BaseCommentRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	protected void setBodyText(String text) {

		setTextOrNull(bodyView, text);

		// Read without a null check, so an item for this comment must already be cached, as
		// bindComment does.
		ExpandableItem expandableItem = CommentManager.getInstance().getCachedContent(comment.getCommentId());

		if (expandableItem.getAction() == ExpandAction.NONE) {
			// NONE means no decision yet, so the ellipsis check is posted to run after this text
			// is set.
			bodyView.post(new CommentEllipsisRunnable(this));
		} else {
			updateShowMore(expandableItem.getAction());
		}
	}

	public void bindShowMoreClick() {
		if (showMoreView != null) {
			showMoreView.setOnClickListener(new ToggleShowMoreClickListener(this));
		}
	}

	protected void updateShowMore(ExpandAction action) {

		showMoreView.setVisibility(View.VISIBLE);
		showMoreIcon.setVisibility(View.VISIBLE);

		// SHOW_MORE expands the body to unlimited lines with the show-less label and icon. Any
		// other action limits it to 4 lines with an ellipsis and the show-more label. The tag
		// mirrors the label text.
		if (action == ExpandAction.SHOW_MORE) {
			bodyView.setMaxLines(Integer.MAX_VALUE);
			bodyView.setEllipsize(null);
            setTextOrNull(showMoreView, resources.getString(StringRes.dpsdk_comments_show_less));
            showMoreIcon.setImageResource(DrawableResources.icn_comments_show_less);
            showMoreView.setTag(resources.getString(StringRes.dpsdk_comments_show_less));
		} else {
			bodyView.setMaxLines(4);
			bodyView.setEllipsize(TruncateAt.END);
            setTextOrNull(showMoreView, resources.getString(StringRes.dpsdk_comments_show_more));
            showMoreView.setTag(resources.getString(StringRes.dpsdk_comments_show_more));
            showMoreIcon.setImageResource(DrawableResources.icn_comments_show_more);
		}
	}

	protected void setTextOrNull(TextView textView, String text) {

		if (textView != null) {
			// Clearing first means blank text leaves the view empty instead of showing the
			// previous row's text. A null view is skipped.
			textView.setText(null);
			if (StringUtils.isNotBlank(text)) {
				textView.setText(text);
			}
		}
	}

	public void setFontSize(int fontIndex) {
		// getDimension returns pixels, hence COMPLEX_UNIT_PX. All six text views get the same
		// size.
		final float bodyTextSize = TextSizes.getBodyTextSize(getContext(), fontIndex);

		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		downvoteCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		upvoteCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
		replyCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
	}

	protected void handleVote(int vote) {

		// 0 counts an upvote and 1 a downvote; any other value is ignored.
		switch (vote) {
		case 0: // Thumbs Up
			// Parses the shown count and adds one, so 12 becomes 13. Text that is not an integer
			// throws NumberFormatException.
			int count = Integer.parseInt(upvoteCountView.getText().toString());
			upvoteCountView.setText(Integer.toString(count + 1));
			showUpvoted();
			break;
		case 1: // Thumbs Down
			count = Integer.parseInt(downvoteCountView.getText().toString());
			downvoteCountView.setText(Integer.toString(count + 1));
			showDownvoted();
			break;
		default:
			break;
		}
	}

	private void showDownvoted() {
		FontUtils.applyFont(getContext(), downvoteCountView,
				FontType.ROBOTO_BOLD);
		downvoteCountView.setTextColor(resources.getColor(ColorResources.comment_downvote_color));
		downvoteIcon.setImageDrawable(null);
		downvoteIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.red_arrow_down));
	}

    private void showUpvoted() {
        FontUtils.applyFont(getContext(), upvoteCountView, FontType.ROBOTO_BOLD);
        upvoteCountView.setTextColor(resources.getColor(ColorResources.comment_upvote_color));
        upvoteIcon.setImageDrawable(null);
        upvoteIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.green_arrow_up));
    }

	public void setCurrentTabType(int currentTabType) {
		this.currentTabType = currentTabType;
	}

	protected void bindClickListeners() {

		// Each listener receives this row, and each view is wired only when it is present.
		if (clickableContainer != null) {
			clickableContainer.setOnClickListener(new CommentLikeClickListener(this));
		}

		if (showMoreContainer != null) {
			showMoreContainer.setOnClickListener(new CommentDislikeClickListener(this));
		}

		if (flagIcon != null) {
			flagIcon.setOnClickListener(new CommentShareClickListener(this));
		}
	}

	public void setUpvoted() {
		showUpvoted();
	}

	public void setDownvoted() {
		showDownvoted();
	}

	/**
	 * Returns both vote controls to their neutral arrows, default typeface and disabled colour.
	 * Then it picks the red or plain flag from CommentManager's thumbs-up record for this comment
	 * and tab. It reads comment, so it must run after comment is assigned.
	 */
	private void resetVoteState() {

		upvoteIcon.setImageDrawable(null);
		upvoteIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.arrow_up));
		upvoteCountView.setTypeface(Typeface.DEFAULT);
		upvoteCountView.setTextColor(resources.getColor(ColorResources.comment_vote_disabled_color));

		downvoteIcon.setImageDrawable(null);
		downvoteIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.arrow_down));
		downvoteCountView.setTypeface(Typeface.DEFAULT);
		downvoteCountView.setTextColor(resources.getColor(ColorResources.comment_vote_disabled_color));
		
        if (CommentManager.getInstance().isThumbsUpSet(comment.getCommentId(), currentTabType)) {
            flagIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.flag_red));
        } else {
            flagIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(context, SvgResources.flag));
        }
	}
	
	protected void setTextOrDefault(TextView view, String text) {
        // Blank or null text falls back to a string resource.
        if (StringUtils.isBlank((CharSequence) text)) {
            view.setText(StringRes.dpsdk_yahoo_reader);
        } else {
            view.setText(text);
        }
	}
	
	protected void setPostingView(boolean isPosting) {
        if (isPosting) {
            postingLabel.setText(StringRes.dpsdk_pull_to_refresh_release_label);
        } else {
            postingLabel.setText(StringRes.dpsdk_comments_reply);
        }
	}

	protected void bindComment(Comment comment) {
		
		// Assigned first because resetVoteState and the cache lookup below both read it.
		this.comment = comment;
		
		// Reset before the rating is applied, so a reused row does not keep another comment's vote
		// highlight.
		resetVoteState();

		
		switch (comment.getRating()) {
		case THUMBS_UP:
			setUpvoted();
			break;
		case THUMBS_DOWN:
			setDownvoted();
			break;
		default:
			break;
		}

		ExpandableItem expandableItem = CommentManager.getInstance().getCachedContent(comment.getCommentId());
		// An existing cached item keeps its expand state and only updates its position; otherwise
		// a new item is created. Either way it is cached again.
		if (expandableItem != null) {
			expandableItem.setPosition(currentTabType);
		} else {
			expandableItem = new ExpandableItem(comment.getCommentId(), currentTabType);
		}
		CommentManager.getInstance().cacheContent(expandableItem);
	}

	protected int getCategoryColor() {
		final String selectedSortKey = CommentManager.getInstance().getSortKey();
		ArticleMetadata articleMetadata = CategoryManager.getInstance().getFeedForFilters(selectedSortKey,
				CategoryManager.getInstance().getFilters());
		int color;
		// When the feed key is ALL, the colour comes from the category named by the upper-cased
		// sort key, falling back to NEWS when no such category exists. For example, sort key
		// sports looks up SPORTS. The English locale keeps the casing independent of the device
		// language.
		if (articleMetadata.getKey().equals("ALL")) {
			articleMetadata = CategoryRegistry.getInstance(getContext()).getCategory(
					selectedSortKey.toUpperCase(Locale.ENGLISH));

			if (articleMetadata == null) {
				articleMetadata = CategoryRegistry.getInstance(getContext()).getCategory("NEWS");
			}
			color = articleMetadata.getMargin();
		} else {
			color = articleMetadata.getMargin();
		}
		return color;
	}
}
