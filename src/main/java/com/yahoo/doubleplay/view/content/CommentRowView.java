/*
 * Shows a top-level comment and, when it has replies, a show/hide-replies label with a progress
 * indicator. Each constructor inflates the main comment layout and then calls showDownvoted to
 * look up the child views. bind fills them from a Comment. setHideOrShowReplies picks the replies
 * label and restores the progress indicator from a per-comment flag in CommentManager. applyVote
 * sets that flag, shows the indicator and asks CommentManager to load replies;
 * setRepliesClickListener records the expanded state used for the next label choice.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.util.ElapsedTimeFormatter;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.OrbImageView;

import java.util.Date;

public class CommentRowView extends BaseCommentRowView {


    private int categoryColor;

    private TextView repliesText;
    private LinearLayout repliesProgress;
    /**
     * Read by setHideOrShowReplies to choose between the show and hide labels; only
     * setRepliesClickListener sets it.
     */
    private boolean expanded = false;
    
    
    private Context context;
    
    
    /**
     * Every constructor keeps the same order, inflate and then look up views, so no child
     * reference is null afterwards.
     */
    public CommentRowView(Context context) {
        super(context);
        inflate(context, LayoutResourceIds.main_comment_row, this);
        showDownvoted();
        this.context = context;
    }

    public CommentRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutResourceIds.main_comment_row, this);
        showDownvoted();
        this.context = context;
    }

    public CommentRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, LayoutResourceIds.main_comment_row, this);
        showDownvoted();
        this.context = context;
    }

    /**
     * The layout's root must be a CommentRowView, since the inflated result is cast; parent
     * supplies layout params only.
     */
    public static CommentRowView create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return (CommentRowView) inflater.inflate(LayoutResourceIds.comment_row_view, parent, false);
    }

    /**
     * Calls the base bindComment directly, so the shared fields are bound before the time, body
     * and replies state.
     */
    public void bind(Comment comment, boolean shouldShowCategoryColor) {
        super.bindComment(comment);

        // relative time of the comment; creation time is in seconds
        String timeAgo = StringUtils.isNotBlank(comment.getCreatedAt())
                ? ElapsedTimeFormatter.formatElapsedTime(
                        new Date(Long.parseLong(comment.getCreatedAt()) * 1000), getContext())
                : null;

        setTextOrNull(timeView, timeAgo);
        setBodyText(comment.getContent());
        // The replies label and progress state are resolved before the avatar request is posted.
        setHideOrShowReplies(comment);

        if (avatarView != null) {
            if (comment.getUserImage() != null && comment.getUserImage().contains("profile_b48.png")) {
                // default profile image: show the local avatar
                avatarView.setImageDrawable(resources.getDrawable(
                        DrawableResources.icn_comment_avatar_purple));
            } else {
                // Posting to the main looper defers the image request until after this bind
                // finishes.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                // Request user image
                mainHandler.post(new CommentImageRunnable(this, comment));
            }
        }
        // The name and vote counts are set after the avatar branch. Counts go through as text, so
        // zero shows as "0".
        setTextOrDefault(nameView, comment.getUserName());
        setTextOrNull(downvoteCountView, Integer.toString(comment.getThumbsDownCount()));
        setTextOrNull(upvoteCountView, Integer.toString(comment.getThumbsUpCount()));
        setTextOrNull(upvoteCountView, Integer.toString(comment.getThumbsUpCount()));
        
        bindClickListeners();
    }

    /**
     * Hides the progress indicator first, so a row bound to another comment does not keep one left
     * over from before.
     */
    public void setHideOrShowReplies(Comment comment) {
        resetVoteState();
        // Example: with three replies and expanded false, the label reads the show-replies string
        // plus " (3)". With expanded true, it reads the hide-replies string with no count.
        if (comment.getReplyCount() > 0) {
            if (!expanded) {
                String showRepliesString = resources.getString(StringRes.dpsdk_comments_show_replies);
                setTextOrNull(repliesText, showRepliesString + " (" + comment.getReplyCount() + ")");
            } else {
                setTextOrNull(repliesText, resources.getString(StringRes.dpsdk_comments_hide_replies));
            }
            repliesText.setVisibility(View.VISIBLE);

            final String commentId = comment.getCommentId();
            // The flag is looked up by comment id and tab type. When it is set, the indicator is
            // shown again, as it was when applyVote started a reply load.
            if (CommentManager.getInstance().isThumbsDownSet(commentId,
                    currentTabType)) {
                showUpvoted();
            }
        } else {
            repliesText.setVisibility(View.GONE);
            // With no replies the flag is cleared, so a later bind does not bring the indicator
            // back.
            CommentManager.getInstance().updateThumbsDown(comment.getCommentId(), false);
        }
    }

    
    @Override
    public void setFontSize(int baseTextSize) {
        // Every text view, including the replies label, gets the same body size, given in pixels.
        float fontSize = TextSizes.getBodyTextSize(getContext(), baseTextSize);
        this.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.downvoteCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.upvoteCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        this.repliesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /*
     * Looks up the row's child views and applies the typeface, category color
     * and line spacing.
     */
    protected void showDownvoted() {
        resources = getResources();

        nameView = (TextView) findViewById(ViewIds.tvUsername);
        timeView = (TextView) findViewById(ViewIds.tvCommentRelativeTime);
        bodyView = (TextView) findViewById(ViewIds.tvCommentBody);
        downvoteCountView = (TextView) findViewById(ViewIds.tvDownvoteCount);
        downvoteCountView.setTypeface(Typeface.DEFAULT);
        upvoteCountView = (TextView) findViewById(ViewIds.tvUpvoteCount);
        upvoteCountView.setTypeface(Typeface.DEFAULT);
        repliesText = (TextView) findViewById(ViewIds.tvCommentReplies);
        postingLabel = (TextView) findViewById(ViewIds.tvCommentReplyTo);
        showMoreView = (TextView) findViewById(ViewIds.tvShowMoreOrLess);
        clickableContainer = (LinearLayout) findViewById(ViewIds.llUpVoteContainer);
        showMoreContainer = (LinearLayout) findViewById(ViewIds.llDownVoteContainer);
        avatarView = (OrbImageView) findViewById(ViewIds.ivUserImage);
        showMoreIcon = (ImageView) findViewById(ViewIds.ivShowMoreOrLessIcon);
        flagIcon = (ImageView) findViewById(ViewIds.ivFlagIcon);
        downvoteIcon = (ImageView) findViewById(ViewIds.ivDownvote);
        upvoteIcon = (ImageView) findViewById(ViewIds.ivUpvote);
        // The methods that show or hide this container check it for null first.
        repliesProgress = (LinearLayout) findViewById(
                ViewIds.llCommentsProgressBarContainer);

        categoryColor = getCategoryColor();
        // The replies label and the posting label share the category color.
        repliesText.setTextColor(categoryColor);
        postingLabel.setTextColor(categoryColor);
        bodyView.setLineSpacing(resources.getDimension(DimenRes.comment_body_line_spacing), 1);
    }

    /**
     * isComment becomes the expanded state, which only changes the label on the next
     * setHideOrShowReplies call. The listener receives the same flag, the given view and the
     * position.
     */
    public void setRepliesClickListener(View v, int position, boolean isComment) {
        this.expanded = isComment;
        repliesText.setOnClickListener(new CommentExpandClickListener(this, isComment, v, position));
    }

    /**
     * With applyVote true, the indicator is shown and the flag set; with false, the flag is
     * cleared and the indicator left as it is. In both cases replies are requested for this
     * comment's id and context at the given position.
     */
    protected void applyVote(int position, boolean isComment, boolean applyVote) {
        if (applyVote) {
            showUpvoted();
        }
        CommentManager.getInstance().updateThumbsDown(comment.getCommentId(), applyVote);
        CommentManager.getInstance().loadReplies(position, comment.getCommentId(),
                comment.getContextId(), currentTabType, isComment);

    }

    /**
     * Shows the replies progress container when the layout has one.
     */
    public void showUpvoted() {
        if (repliesProgress != null) {
            repliesProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the container again; every replies-state refresh calls this first.
     */
    public void resetVoteState() {
        if (repliesProgress != null) {
            repliesProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the layout lacks a posting label; the click handler receives the parent
     * comment's position.
     */
    public void setReplyToClickListener(final int mainCommentPosition, final boolean containsReplies) {
        if (postingLabel != null) {
            postingLabel.setOnClickListener(new CommentRepliesClickListener(this, mainCommentPosition));
        }
    }

    @Override
    public void setPostingView(boolean show) {
        super.setPostingView(show);
    }
}
