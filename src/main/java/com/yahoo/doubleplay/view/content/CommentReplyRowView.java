/*
 * Shows one reply comment: author, relative time, body, vote counts and avatar, plus a posting
 * label tied to the parent comment. Each constructor inflates the reply layout into the view and
 * then calls showDownvoted to look up the child views. bindComment fills those views from a
 * Comment and wires the listeners. setupReplyToMainComment attaches a handler to the label that
 * carries the parent comment's list position.
 */
package com.yahoo.doubleplay.view.content;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.mobile.common.util.ElapsedTimeFormatter;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.views.OrbImageView;

import java.util.Date;

public class CommentReplyRowView extends BaseCommentRowView  {

    private Context context;
    
    
    /**
     * Read once when the child views are looked up, then used as the posting label's text color.
     */
    private int categoryColor;
    
    
    /**
     * showDownvoted must come after inflate, because before it the child ids do not exist and the
     * typeface calls would hit null views. The context field is stored last, so showDownvoted
     * cannot rely on it.
     */
    public CommentReplyRowView(Context context) {
        super(context);
        inflate(context, LayoutResourceIds.comment_reply_row, this);
        showDownvoted();
        this.context = context;
    }

    public CommentReplyRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutResourceIds.comment_reply_row, this);
        showDownvoted();
        this.context = context;
    }

    public CommentReplyRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, LayoutResourceIds.comment_reply_row, this);
        showDownvoted();
        this.context = context;
    }

    /**
     * The inflated root must be this class, since the result is cast. parent supplies layout
     * params only, and the row is not attached to it.
     */
    public static CommentReplyRowView create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return (CommentReplyRowView) inflater.inflate(LayoutResourceIds.comment_reply_row_view, parent, false);
    }

    @Override
    public void bindComment(Comment comment) {
        super.bindComment(comment);
        setTextOrDefault(nameView, comment.getUserName());

        // createdAt holds epoch seconds as text, and multiplying by 1000 gives the milliseconds
        // Date expects: "1400000000" becomes 1400000000000. Blank text gives no time; non-numeric
        // text makes parseLong throw.
        String timeAgo = StringUtils.isNotBlank(comment.getCreatedAt())
                ? ElapsedTimeFormatter.formatElapsedTime(
                        new Date(Long.parseLong(comment.getCreatedAt()) * 1000), getContext())
                : null;

        setTextOrNull(timeView, timeAgo);
        setBodyText(comment.getContent());
        // Counts are always passed as text, so a count of zero still shows "0".
        setTextOrNull(downvoteCountView, Integer.toString(comment.getThumbsDownCount()));
        setTextOrNull(upvoteCountView, Integer.toString(comment.getThumbsUpCount()));

        if (avatarView != null) {
            // An image URL containing the default-profile file name gets the local purple avatar
            // and skips the request.
            if (comment.getUserImage() != null && comment.getUserImage().contains("profile_b48.png")) {
                avatarView.setImageDrawable(resources.getDrawable(
                        DrawableResources.icn_comment_avatar_purple));
            } else {
                // Posting to the main looper runs the image request after this bind returns, not
                // inside it.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                mainHandler.post(new CommentReplyImageRunnable(this, comment));
            }
        }
        
        // Listeners are wired last, after every field has been set.
        bindClickListeners();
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
        showMoreView = (TextView) findViewById(ViewIds.tvShowMoreOrLess);
        postingLabel = (TextView) findViewById(ViewIds.tvCommentReplyTo);
        clickableContainer = (LinearLayout) findViewById(ViewIds.llUpVoteContainer);
        showMoreContainer = (LinearLayout) findViewById(ViewIds.llDownVoteContainer);
        avatarView = (OrbImageView) findViewById(ViewIds.ivUserImage);
        showMoreIcon = (ImageView) findViewById(ViewIds.ivShowMoreOrLessIcon);
        flagIcon = (ImageView) findViewById(ViewIds.ivFlagIcon);
        downvoteIcon = (ImageView) findViewById(ViewIds.ivDownvote);
        upvoteIcon = (ImageView) findViewById(ViewIds.ivUpvote);
        
        
        // The posting label takes the category color read here.
        categoryColor = getCategoryColor();
        postingLabel.setTextColor(categoryColor);
        // The extra spacing comes from a dimension, with a multiplier of 1 so only the added
        // pixels change.
        bodyView.setLineSpacing(resources.getDimension(DimenRes.comment_body_line_spacing), 1);
    }
    
    /**
     * Does nothing when the layout has no posting label.
     */
    public void setupReplyToMainComment(final int mainCommentPosition) {
        if (postingLabel != null) {
            postingLabel.setOnClickListener(new CommentReplyClickListener(this, mainCommentPosition));
        }
    }

    @Override
    public void setPostingView(boolean show) {
        super.setPostingView(show);
    }
}
