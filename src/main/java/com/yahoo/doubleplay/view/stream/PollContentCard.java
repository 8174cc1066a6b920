/*
 * Renders a two-choice poll story: two images side by side, each with a choice label, replaced
 * after voting by two bars whose heights show each choice's percentage. `bind` fills the card from
 * a `Content` and its `Poll` and assigns the shared `pollLayout` through `initLayout`. It then
 * either wires vote taps or, for content already counted as voted, posts a
 * `PollContentCardRunnable` after 10 ms. `vote` requires a signed-in user; it sets the local flag,
 * records the uuid in `ContentFlagStore`, swaps the labels for animated bars and posts the choice
 * to the poll endpoint.
 */
package com.yahoo.doubleplay.view.stream;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.LayoutResourceIds;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ContentFlagStore;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.model.content.PollChoice;
import com.yahoo.doubleplay.model.content.Poll;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;
import com.yahoo.mobile.common.views.OrbImageView;
import com.yahoo.mobile.common.views.PollCardRelativeLayout;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class PollContentCard extends ContentCard {

    private View gradient;
    /**
     * Id from the last bound `Poll`, sent with each vote. It is left unchanged when the content
     * carries no `Poll`.
     */
    private String pollId;
    private PollCardRelativeLayout pollLayout;
    private String contentId;
    private CustomTopCenterImageView rightImage;
    private CustomTopCenterImageView leftImage;
    private ImageView authorSignature;
    private ShimmerTextView leftVoteText, rightVoteText;
    private Shimmer leftShimmer, rightShimmer;
    private View rightBar, leftBar;
    private View leftLine, rightLine;
    /**
     * Percentages for the two choices, read from each choice's `getId` in `bind`. They drive the
     * bar heights and the labels shown after voting, and keep their previous values when a choice
     * is missing.
     */
    private int leftPercent, rightPercent;
    int leftCount, rightCount;
    private TextView leftDataText, rightDataText;
    /**
     * True once this card's content counts as voted. It is set from `isHidden` on every `bind` and
     * by `markVoted`, and it makes `vote` ignore repeated taps.
     */
    private boolean voted = false;
    private CategoryFilters filters;
    private OrbImageView authorImage;
    private TextView sourceText;
    private ImageView savedIcon;
    private TextView categoryText;
    private ImageView commentsButton;
    private TextView commentsCountText;
    /**
     * Opens the article. It is created in `bind`, so `setShowArticleClickListener` does nothing
     * before the first `bind`.
     */
    private View.OnClickListener showArticleListener;
    private TextView titleText;
    private ImageView shareButton;
    private TextView middleVoteText;
    private static boolean sEnabled = false;
    private int position;

    public PollContentCard(Context context, int position, CategoryFilters f) {
        super(context, position);

        inflate(context, LayoutResourceIds.content_poll_card, this);

        filters = f;

        // common views
        leftImage = (CustomTopCenterImageView) findViewById(ViewIds.ivLeftVote);
        rightImage = (CustomTopCenterImageView) findViewById(ViewIds.ivRightVote);
        leftBar = findViewById(ViewIds.ivLeftBar);
        rightBar = findViewById(ViewIds.ivRightBar);
        authorImage = (OrbImageView) findViewById(ViewIds.ivAuthor);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        authorSignature = (ImageView) findViewById(ViewIds.ivAuthorSignature);

        leftVoteText = (ShimmerTextView) findViewById(ViewIds.tvLeftVote);
        rightVoteText = (ShimmerTextView) findViewById(ViewIds.tvRightVote);
        middleVoteText = (TextView) findViewById(ViewIds.tvMiddleVote);
        leftDataText = (TextView) findViewById(ViewIds.tvLeftData);
        rightDataText = (TextView) findViewById(ViewIds.tvRightData);

        sourceText = (TextView) findViewById(ViewIds.tvSource);
        categoryText = (TextView) findViewById(ViewIds.tvCategory);
        commentsButton = (ImageView) findViewById(ViewIds.ibOpenComments);
        commentsCountText = (TextView) findViewById(ViewIds.tvCommentsCount);

        gradient = findViewById(ViewIds.vGradient);

        savedIcon = (ImageView) findViewById(ViewIds.ivSavedIcon);
        shareButton = (ImageView) findViewById(ViewIds.ibOverflowShare);

        leftLine = findViewById(ViewIds.vLeftLine);
        rightLine = findViewById(ViewIds.vRightLine);

        shareButton.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.share_icon));
        savedIcon.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), SvgResources.bookmark));

        FontUtils.applyFont(getContext(), leftVoteText, FontType.ROBOTO_BOLD);
        FontUtils.applyFont(getContext(), rightVoteText, FontType.ROBOTO_BOLD);
    }

    /**
     * Called from the vote tap listeners with the selected value; taps after voting are ignored.
     * When signed out, the context is cast to `Activity` and handed to `DoublePlay`, so the card
     * must live in an `Activity`, and no vote is recorded. When signed in, the flag is set before
     * the request so later taps are dropped, and the bars appear at once without waiting for the
     * server.
     */
    void vote(int i) {
        if (!hasVoted()) {
            if (!isLoggedIn()) {
                DoublePlay.getInstance().attachActivity((Activity) this.getContext());
            } else {
                markVoted();
                ContentFlagStore.markId(contentId);
                prepareResults();
                postVote(i);
            }
        }
    }

    @Override
    public void bind(Content c, int position) {

        // Null content leaves every view as it was.
        if (c != null) {
            this.position = position;
            contentId = c.getUuid();
            // `isHidden` is read as the voted flag, so rebinding a poll that was already voted on
            // shows results instead of vote targets.
            voted = c.isHidden();

            // The category feed supplies both the label and a colour, which is used for the
            // category text and for both result bars.
            ArticleMetadata articleMeta = CategoryManager.getInstance().getFeedForCategory(c.getCategory(), filters);
            String categoryStr = articleMeta.getText();
            int categoryLineColor = articleMeta.getMargin();

            setTextOrHide(categoryText, categoryStr);
            categoryText.setTextColor(categoryLineColor);
            updateSavedIcon(c);
            updateComments(c);
            bindShare(c);

            createOverflowListener(c, handler, this.position);

            // `initLayout` assigns `pollLayout`, so it must run before `tagViews` and the
            // `pollLayout` click listener below; on the first `bind` those would otherwise find
            // null.
            initLayout(c.getVideoHeight(), c.getVideoWidth());
            bindAuthor(c, authorImage, authorSignature, sourceText, filters.hasAuthorFilter());

            loadImages(c.getSecondaryImage(), c.getTertiaryImage());

            // Restarts the shimmer on both choice labels; any shimmer left from a previous `bind`
            // is cancelled first.
            startShimmer();

            // create link to content article and assign click listeners
            showArticleListener =
                    createContentClickListener(c, filters, handler, 4,
                            this.getContext());

            tagViews();

            setShowArticleClickListener(titleText);
            setShowArticleClickListener(pollLayout);
            setShowArticleClickListener(gradient);

            leftBar.setBackgroundColor(categoryLineColor);
            rightBar.setBackgroundColor(categoryLineColor);

            savedIcon.setOnClickListener(createBookmarkListener(c, handler));
            // get poll information
            Poll p = c.getPresentation();
            // Without a `Poll`, the title is not updated, and `pollId`, the percentages and the
            // counts keep their previous values.
            if (p != null) {
                pollId = p.getPollId();
                // The poll's own title is used when it has non-blank text; otherwise the story
                // title is shown.
                if (StringUtils.isNotBlank(p.getTitle())) {
                    setTextOrHide(titleText, p.getTitle());
                } else {
                    setTextOrHide(titleText, c.getTitle());
                }

                PollChoice first = p.getFirstChoice();
                if (first != null) {
                    leftVoteText.setText(first.getText());
                    leftPercent = first.getId();
                    leftCount = first.getChoiceId();
                }

                PollChoice second = p.getSecondChoice();
                if (second != null) {
                    rightVoteText.setText(second.getText());
                    rightPercent = second.getId();
                    rightCount = second.getChoiceId();
                }
            }

            // `new Handler()` binds to the calling thread's looper, so `bind` must run on a looper
            // thread. Voted content gets no vote listeners. Unvoted content shows the labels and
            // divider lines, hides the bars, percent texts and gradient, and treats a tap on
            // either side as a vote.
            if (voted) {
                Handler h = new Handler();
                h.postDelayed(new PollContentCardRunnable(this), 10);
            } else {
                leftVoteText.setVisibility(View.VISIBLE);
                rightVoteText.setVisibility(View.VISIBLE);
                middleVoteText.setVisibility(View.VISIBLE);
                leftBar.setVisibility(View.GONE);
                rightBar.setVisibility(View.GONE);
                leftDataText.setVisibility(View.GONE);
                rightDataText.setVisibility(View.GONE);
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);
                gradient.setVisibility(View.GONE);
                setVoteClickListeners();
            }
        }
    }

    private void tagViews() {
        titleText.setTag(position);
        pollLayout.setTag(position);
        gradient.setTag(position);
        leftBar.setTag(position);
        rightBar.setTag(position);
        leftDataText.setTag(position);
        rightDataText.setTag(position);
    }

    /*
     * Animate the poll bars
     */
    final void prepareResults() {
        // The bars are made visible and sized before their grow animation starts.
        showPollBars();
        animateBars();
    }

    public void showPollBars() {
        rightVoteText.setVisibility(View.GONE);
        leftVoteText.setVisibility(View.GONE);
        middleVoteText.setVisibility(View.GONE);

        leftBar.setVisibility(View.VISIBLE);
        rightBar.setVisibility(View.VISIBLE);
        leftDataText.setVisibility(View.VISIBLE);
        rightDataText.setVisibility(View.VISIBLE);

        gradient.setVisibility(View.VISIBLE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);

        // Both bars get the article listener here, replacing the vote listener from
        // `setVoteClickListeners`, so once results are showing a tap on a bar opens the article
        // instead of voting.
        setShowArticleClickListener(leftBar);
        setShowArticleClickListener(rightBar);
        setShowArticleClickListener(leftDataText);
        setShowArticleClickListener(rightDataText);
    }


    private void setShowArticleClickListener(View v) {
        if (v != null && showArticleListener != null) {
            v.setOnClickListener(showArticleListener);
        }
    }

    /**
     * Bar height is the poll area height times `scalePercent`: height 500 at 60 percent gives 500
     * × 0.48 = 240 px. With width 1000 and bar width 100, the margin is 200, the left bar starts
     * at 200 and the right at 100 + 3 × 200 = 700, centring each bar in its half. The right offset
     * reuses the left bar's width. All of this reads `pollLayout`'s measured size at call time.
     */
    private void animateBars() {
        // update heights
        RelativeLayout.LayoutParams leftParams =
                (RelativeLayout.LayoutParams) leftBar.getLayoutParams();

        leftParams.height = (int) (pollLayout.getHeight() * scalePercent(leftPercent));
        leftParams.setMargins(computeMargin(leftParams.width), 0, 0, 0);
        leftBar.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams =
                (RelativeLayout.LayoutParams) rightBar.getLayoutParams();
        rightParams.height = (int) (pollLayout.getHeight() * scalePercent(rightPercent));
        int margin = computeMargin(leftParams.width) * 3;
        rightParams.setMargins(leftParams.width + margin, 0, 0, 0);

        rightBar.setLayoutParams(rightParams);

        // Labels show the raw percentage, such as 60%, not the scaled height fraction.
        setTextOrHide(leftDataText, leftPercent + "%");
        setTextOrHide(rightDataText, rightPercent + "%");

        // animations
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(1000);
        // Each bar and its percent label start shifted down by the bar's fraction of the parent
        // height and slide up to their final place over one second. Sharing one animation object
        // between a bar and its label makes them move together while the gradient fades in.
        TranslateAnimation leftBarGrow = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F,
                Animation.ABSOLUTE, 0.0F,
                Animation.RELATIVE_TO_PARENT, (float) scalePercent(leftPercent),
                Animation.RELATIVE_TO_PARENT, 0.0F);
        leftBarGrow.setDuration(1000);
        TranslateAnimation rightBarGrow = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0F,
                Animation.ABSOLUTE, 0.0F,
                Animation.RELATIVE_TO_PARENT, (float) scalePercent(rightPercent),
                Animation.RELATIVE_TO_PARENT, 0.0F);
        rightBarGrow.setDuration(1000);

        // apply animations
        leftBar.startAnimation(leftBarGrow);
        rightBar.startAnimation(rightBarGrow);
        leftDataText.startAnimation(leftBarGrow);
        rightDataText.startAnimation(rightBarGrow);
        gradient.startAnimation(fadeIn);
    }

    @Override
    public void reset() {

    }

    private void setVoteClickListeners() {
        View.OnClickListener listener = new PollContentCardDetailClickListener(this);
        View.OnClickListener listener2 = new PollContentCardSecondClickListener(this);

        leftVoteText.setOnClickListener(listener);
        leftImage.setOnClickListener(listener);
        leftBar.setOnClickListener(listener);

        rightVoteText.setOnClickListener(listener2);
        rightImage.setOnClickListener(listener2);
        rightBar.setOnClickListener(listener2);
    }

    /**
     * Sizes the poll area for two images side by side. Each image gets the content's video width
     * and height, and the container gets twice that width.
     */
    private void initLayout(final int h, final int w) {
        pollLayout = (PollCardRelativeLayout) findViewById(ViewIds.rlPoll);

        pollLayout.setImageWidth(w * 2);
        pollLayout.setImageHeight(h);

        leftImage.setImageWidth(w);
        leftImage.setImageHeight(h);

        rightImage.setImageWidth(w);
        rightImage.setImageHeight(h);
    }

    private void loadImages(String leftUrl, String rightUrl) {
        ImageFetcher.getInstance().loadWithFade(leftUrl, leftImage);
        ImageFetcher.getInstance().loadWithFade(rightUrl, rightImage);
    }

    private void startShimmer() {
        // Both shimmers are always created together, so a non-null left one means the right one
        // exists as well.
        if (leftShimmer != null) {
            leftShimmer.cancel();
            rightShimmer.cancel();
        }
        leftShimmer = new Shimmer();
        leftShimmer.start(leftVoteText);
        rightShimmer = new Shimmer();
        // The right label's shimmer starts 500 ms after the left one, so the two pulse out of
        // step.
        rightShimmer.setStartDelay(500L);
        rightShimmer.start(rightVoteText);
    }

    private void markVoted() {
        voted = true;
    }

    private boolean hasVoted() {
        return voted;
    }

    /**
     * Splits the width left over after two bars into four equal gaps using integer division. For
     * example, (1001 − 2 × 100) / 4 = 200, with the remainder dropped.
     */
    private int computeMargin(int width) {
        return (pollLayout.getWidth() - (2 * width)) / 4;
    }

    /**
     * Maps a percentage onto a fraction of the poll height capped at 80 percent of the scale. For
     * example, 60 becomes 0.8 × 60 × 0.01 = 0.48, and 100 becomes 0.8.
     */
    private double scalePercent(double barHeightPercent) {
        return .8 * barHeightPercent * .01;
    }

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
            // The comment icon and count are shown only for expanded content whose layout contains
            // both views; otherwise both are hidden.
            if (c.isExpanded() && commentsButton != null && commentsCountText != null) {
                Drawable drawable = SvgDrawableCache
                        .loadSvgDrawable(getContext(),
                                SvgResources.comments_icon);

                commentsButton.setImageDrawable(drawable);
                setTextOrHide(commentsCountText, CommentManager.formatCommentCount(c.getPosition(), getResources()));
                commentsButton.setVisibility(View.VISIBLE);
                commentsCountText.setVisibility(View.VISIBLE);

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
        // Reads the position stored by `bind`.
        OnClickListener shareListener = createOverflowListener(c, handler, position);
        shareButton.setOnClickListener(shareListener);
    }

    /**
     * Sign-in state comes from the adapter registered on the `DoublePlay` singleton.
     */
    private boolean isLoggedIn() {
        return DoublePlay.getInstance().getAdapter().isSignedIn();
    }

    /**
     * No success or failure callbacks are supplied, so the card does not react to the server's
     * answer. The local voted state and bars are already in place by the time this runs.
     */
    private void postVote(int i) {
        DeferredRequestBuilder deferredRequest = new DeferredRequestBuilder(ApiEndpoint.POLL_POST_DATA);
        deferredRequest.setBodyParams(buildVoteParams(i));
        deferredRequest.execute().done((DoneCallback) null).fail((FailCallback) null);
    }

    /**
     * The body is poll_id set to `pollId`, plus choices as a JSON array holding just the one
     * selected value.
     */
    private Map<String, Object> buildVoteParams(int i) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("poll_id", pollId);

        JSONArray choiceArray = new JSONArray();
        choiceArray.put(i);

        params.put("choices", choiceArray);

        return params;
    }
}
