/*
 * Renders one article as a full-screen card. setContent binds the title, the background image or
 * cinemagraph, the category label and color, the source and the relative time. After that,
 * setContentHtml either loads the body into a WebView or, when the HTML is blank, shows the author
 * and comments area; loadSummary instead shows a summary with a link button. The category color
 * that setContent computes is shared state, reused by the icon tints, dividers, comment texts and
 * summary button, so setContent has to run before those. playVideo and pauseVideo drive the
 * cinemagraph VideoView, and release tears down the WebView, after which loadContent does nothing.
 */
package com.yahoo.doubleplay.view.content;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.yahoo.android.fonts.RobotoTextView;
import com.yahoo.doubleplay.AnimResources;
import com.yahoo.doubleplay.DimenRes;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.SvgResources;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryRegistry;
import com.yahoo.doubleplay.model.content.AuthorData;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.doubleplay.theme.CustomTypefaceSpan;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.util.ElapsedTimeFormatter;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.ImageTagStripper;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.mobile.common.util.SvgDrawableCache;
import com.yahoo.mobile.common.views.CustomTopCenterImageView;
import com.yahoo.mobile.common.views.LetterSpacingTextView;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnPreparedListener so that playVideo can register this view to start the cinemagraph
 * once the VideoView is prepared.
 */
public class MagazineArticleView extends FrameLayout implements MediaPlayer.OnPreparedListener {

    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;
    private CustomTopCenterImageView backgroundImage;
    TextView titleText;
    private TextView categoryText;
    private TextView sourceText;
    private TextView relativeTimeText;
    private RobotoTextView summaryText;
    private RobotoTextView moreExternalArticleText;
    private TextView periodText;
    private TextView viewCommentsText;
    private LinearLayout externalArticleSummary;
    private RelativeLayout viewCommentsContainer;
    private RelativeLayout commentsButtonContainer;
    private View titleDivider;
    private View commentsDivider;
    private ImageView articleTypeIcon;
    private TextView commentsTitleText;
    private WebView contentWebView;
    private ProgressBar loader;
    private VideoView cinemagraphView;
    private Content content;
    /**
     * Holds the metadata margin value, used as a color; it starts at 0 and is assigned only when
     * labels are shown, otherwise it keeps its last value.
     */
    private int categoryColor;
    private Context context;
    private CategoryFilters categoryFilters;
    private RelativeLayout contentLayout;
    private ImageView commentsTopIcon;
    private ImageView commentsBottomIcon;

    private ImageView authorSignature;
    private LetterSpacingTextView authorNameText;
    private View leftDivider;
    private View rightDivider;
    private AuthorData authorData;

    /**
     * Set from the article's UUID in setContent.
     */
    String sectionUrl;

    /**
     * List position passed to setContent and handed on to the share click listener.
     */
    int position;

    /** Type of story */
    private String articleType;

    /** URL for cinemagraph video */
    private String videoUrl;

    /** 0 = loop */
    private Integer videoLoopMode;

    private ImageView shareIcon;

    private Typeface robotoTypeface;
    /**
     * Set through setContentViewListener; release leaves it in place and clears only
     * shareViewListener.
     */
    UrlActionListener contentViewListener;
    ItemSelectionListener shareViewListener;


    /**
     * Inflates the given layout resource into this frame before initViews, because initViews finds
     * every child by id.
     */
    public MagazineArticleView(Context context, int view, CategoryFilters categoryFilters) {
        super(context);
        View.inflate(context, view, this);
        this.robotoTypeface = FontUtils.getTypeface(context, FontType.ROBOTO_REGULAR);
        this.categoryFilters = categoryFilters;
        this.context = context;
        initViews();
    }


    /**
     * Mode 0 loops; any other value plays once. Playback is started through the VideoView, not the
     * MediaPlayer.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        if (videoLoopMode == 0) {
            mp.setLooping(true);
        }

        cinemagraphView.start();
    }


    public void setContent(final Content article, int position) {
        this.content = article;
        this.articleType = article.getContentType();
        this.videoUrl = article.getCinemagraphUrl();
        this.videoLoopMode = article.getCinemagraphPlay();
        this.position = position;
        this.sectionUrl = article.getUuid();


        // Both are hidden on every bind; showArticleTypeIcon and loadSummary reveal them later.
        articleTypeIcon.setVisibility(View.GONE);
        externalArticleSummary.setVisibility(View.GONE);

        // The image view gets the main image's dimensions before any image is loaded into it.
        backgroundImage.setImageHeight(article.getMainImageHeight());
        backgroundImage.setImageWidth(article.getMainImageWidth());

        titleText.setText(StringUtils.unescapeHtml(article.getTitle()));

        // The cinemagraph path needs a non-blank video URL and API 14 or later. It loads only the
        // fallback still and places the background below the VideoView; the video itself starts
        // only in playVideo.
        if (StringUtils.isNotBlank(videoUrl) && isIcsOrLater()) { // Cinemagraph
            ImageFetcher.getInstance().load(article.getFallbackImageUrl(), backgroundImage);

            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();

            params.addRule(RelativeLayout.BELOW, ViewIds.vvCinemagraph);
            backgroundImage.setLayoutParams(params);
        } else if (StringUtils.isNotBlank(article.getImageUrl())) { // Image
            ImageFetcher.getInstance().loadWithFade(article.getImageUrl(), backgroundImage);
        } else {
            // With neither a video nor an image URL, the background is removed from the layout.
            backgroundImage.setVisibility(View.GONE);
        }

        // With labels off, categoryColor is not reassigned, so the dividers and icons below use
        // whatever value it already holds.
        if (!DoublePlay.getInstance().isShowLabels()) {
            categoryText.setVisibility(View.GONE);
        } else {
            ArticleMetadata meta =
                CategoryManager.getInstance().getFeedForFilters(article.getCategory(), categoryFilters);

            if (meta.isFeatured()) {
            }

            String text;

            // For the "ALL" feed, the color comes from the article's own category, upper-cased in
            // the English locale; for example, "sports" is looked up as "SPORTS". An unregistered
            // category falls back to "NEWS".
            if (meta.getKey().equals("ALL")) {
                ArticleMetadata category = CategoryRegistry.getInstance(getContext())
                    .getCategory(article.getCategory().toUpperCase(Locale.ENGLISH));

                if (category == null) {
                    category = CategoryRegistry.getInstance(getContext()).getCategory("NEWS");
                }
                text = category.getText();
                categoryColor = category.getMargin();
            } else {
                text = meta.getText();
                categoryColor = meta.getMargin();
            }

            setTextOrHide(categoryText, text);
            categoryText.setTextColor(categoryColor);
        }


        // Only expanded articles show the comments button, tinted with the category color.
        if(article.isExpanded() == true) {
            commentsButtonContainer.setVisibility(VISIBLE);
            commentsTitleText.setTextColor(categoryColor);
        }
        titleDivider.setBackgroundColor(categoryColor);

        // These run after categoryColor is settled, because they tint from it.
        setCommentsIcons();
        setShareIcon();
        setTextOrHide(sourceText, article.getAuthorName());

        final String relativeTime;

        // A time is shown only for a positive timestamp that is not in the future; otherwise null
        // makes setTextOrHide hide the view.
        if (article.getPublishedAt() > 0 &&
            !ElapsedTimeFormatter.isFuture(article.getPublishedAt())) {
            relativeTime = ElapsedTimeFormatter.formatElapsedTime(article.getPublishedAt(), getContext());
        } else {
            relativeTime = null;
        }

        setTextOrHide(relativeTimeText, relativeTime);
        shareIcon.setOnClickListener(new ContentClickListener(this, article, position));
    }

    /**
     * Looks up the child views, sets the title's extra line spacing (a dimension added with
     * multiplier 1) and the author name's letter spacing, and builds the web clients. The clients
     * are stored here but attached to the WebView only in loadContent.
     */
    private void initViews() {

        contentLayout = (RelativeLayout) findViewById(ViewIds.rlContent);

        backgroundImage = (CustomTopCenterImageView) findViewById(ViewIds.ivBackground);
        viewCommentsContainer = (RelativeLayout) findViewById(ViewIds.rlViewCommentsContainer);
        commentsButtonContainer = (RelativeLayout) findViewById(ViewIds.rlCommentsButtonContainer);
        externalArticleSummary = (LinearLayout) findViewById(ViewIds.llExternalArticleSummary);
        titleText = (TextView) findViewById(ViewIds.tvTitle);
        titleText.setLineSpacing(getResources().getDimension(DimenRes.content_view_title_line_spacing),
                1f);
        categoryText = (TextView) findViewById(ViewIds.tvCategory);
        sourceText = (TextView) findViewById(ViewIds.tvSource);
        relativeTimeText = (TextView) findViewById(ViewIds.tvRelativeTime);
        summaryText = (RobotoTextView) findViewById(ViewIds.tvSummary);
        moreExternalArticleText = (RobotoTextView) findViewById(ViewIds.tvMoreExternalArticle);
        periodText = (TextView) findViewById(ViewIds.tvPeriod);
        viewCommentsText = (TextView) findViewById(ViewIds.viewComments);
        titleDivider = findViewById(ViewIds.titleDivider);
        commentsDivider = findViewById(ViewIds.commentsDivider);
        contentWebView = (WebView) findViewById(ViewIds.wvContent);
        loader = (ProgressBar) findViewById(ViewIds.pbLoader);
        commentsTitleText = (TextView) findViewById(ViewIds.tvCommentsTitle);
        cinemagraphView = (VideoView) findViewById(ViewIds.vvCinemagraph);
        articleTypeIcon = (ImageView) findViewById(ViewIds.ivArticleType);
        shareIcon = (ImageView) findViewById(ViewIds.ivShareIcon);
        commentsBottomIcon = (ImageView) findViewById(ViewIds.ivCommentsBottom);
        commentsTopIcon = (ImageView) findViewById(ViewIds.ivCommentsTop);

        leftDivider = findViewById(ViewIds.vLeftDivider);
        rightDivider = findViewById(ViewIds.vRightDivider);
        authorNameText = (LetterSpacingTextView) findViewById(ViewIds.tvAuthorName);
        authorSignature = (ImageView) findViewById(ViewIds.ivAuthorSignature);
        authorNameText.setLetterSpacing(0.7f);

        MoveTouchListener touchListener = new MoveTouchListener(this);

        contentWebView.setOnTouchListener(touchListener);

        initWebViewClient();
        initWebChromeClient();
    }

    /**
     * The return value is ignored by initViews; loadContent reads the field.
     */
    private WebViewClient initWebViewClient() {
        webViewClient = new ArticleWebViewClient(this);

        return webViewClient;

    }

    private WebChromeClient initWebChromeClient() {
        webChromeClient = new ArticleWebChromeClient(this);

        return webChromeClient;

    }

    final void hideLoader() {
        loader.setVisibility(View.GONE);
    }

    /**
     * An empty address shows a toast and stops. Otherwise a SENDTO intent with a mailto: URI and
     * the address as recipient is offered through a chooser, but only if some activity resolves
     * it; if none does, a toast reports the missing client.
     */
    void sendEmail(Context context, String email) {

        if (com.yahoo.mobile.client.share.android.ads.core.util.StringUtils.isEmpty(email)) {
            Toast.makeText(context, context.getString(StringRes.invalid_email), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("text/plain");
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(
                Intent.createChooser(i, context.getString(StringRes.default_email)));
        } else {
            Toast.makeText(context, context.getString(StringRes.email_client_absent), Toast.LENGTH_SHORT)
                .show();
        }
    }


    /**
     * Blank or null text hides the view without clearing its old text, so a later non-blank call
     * both sets the text and shows the view again.
     */
    private void setTextOrHide(TextView textView, final String string) {
        if (StringUtils.isNotBlank(string)) {
            textView.setText(string);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }


    /**
     * Stops loading, detaches the touch listener and removes the WebView from its parent before
     * destroying it. The nulled field then turns later loadContent calls into no-ops.
     */
    public void release() {
        webViewClient = null;
        webChromeClient = null;

        contentWebView.stopLoading();
        contentWebView.setOnTouchListener(null);
        contentLayout.removeView(contentWebView);
        contentWebView.removeAllViews();
        contentWebView.destroy();
        contentWebView = null;
        context = null;
        shareViewListener = null;
    }


    /**
     * The clients and settings are reapplied on each load. JavaScript is enabled so that the
     * bundled content-view.js script can run.
     */
    private void loadContent(String html) {
        if (contentWebView == null) {
            return;
        }

        contentWebView.setWebViewClient(webViewClient);
        contentWebView.setWebChromeClient(webChromeClient);
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setFocusable(false);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.getSettings().setJavaScriptEnabled(true);

        final String style = String.format("<link rel='stylesheet' type='text/css' href='%s' />",
            TextSizes.getDefaultCssPath());

        // Image tags are stripped before loading. The page is assembled as the stylesheet link,
        // then the stripped HTML, then the script tag, and the assets base URL lets the relative
        // script and CSS paths resolve against the app's assets.
        final String strippedHtml = ImageTagStripper.stripImageTags(html);
        contentWebView.loadDataWithBaseURL("file:///android_asset/", style + strippedHtml +
            "<script type='text/javascript' src='js/content-view.js'></script>", "text/html", "UTF-8",
            null);
    }

    /**
     * ICE_CREAM_SANDWICH is API level 14; both video methods and setContent use this as their
     * cinemagraph gate.
     */
    private boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Schedules a runnable to run after a one second delay.
     */
    public void scheduleDelayedAction() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new AccessibilityEventRunnable(this), 1000L);
    }


    /**
     * Uses the same guard as playVideo and stops playback only if the video is currently playing.
     */
    public void pauseVideo()
    {
        // Stop cinemagraph playback
        if (StringUtils.isNotBlank(videoUrl) && isIcsOrLater() && cinemagraphView != null) {
            if (cinemagraphView.isPlaying()) {
                cinemagraphView.stopPlayback();
            }
        }
    }

    /**
     * The cache file is named by the decimal hashCode of the URL inside the app cache directory;
     * for example, a hash of -12345 gives "<cacheDir>/-12345". A cached file plays locally.
     * Otherwise a download task is started with the URL and that name, and the video streams from
     * the URL meanwhile.
     */
    public void playVideo()
    {
        // Add cinemagraph
        if (StringUtils.isNotBlank(videoUrl) && isIcsOrLater() && cinemagraphView != null) {
            File cacheFile;

            final String filename = videoUrl.hashCode() + "";
            final File cacheDir = getContext().getCacheDir();
            cacheFile = new File(cacheDir.toString() + "/" + filename);

            if (cacheFile.exists()) {
                cinemagraphView.setVideoPath(cacheFile.getAbsolutePath());
            } else {
                new MediaDownloadTask(this).execute(videoUrl, filename);
                cinemagraphView.setVideoPath(videoUrl);
            }

            cinemagraphView.setVisibility(View.VISIBLE);
            // The listener is registered on every play, so onPrepared decides looping each time
            // the video is prepared.
            cinemagraphView.setOnPreparedListener(this);
        }
    }

    /**
     * A blank body skips the WebView entirely and goes straight to the author and comments
     * section.
     */
    public void setContentHtml(final String html) {
        if (StringUtils.isNotBlank(html)) {
            loadContent(html);
        } else {
            showComments();
        }
    }


    /**
     * Only "cavideo" and "slideshow" get an overlay icon. The video icon plays through
     * PrimaryClickListener (onLinkLongPressed) and the slideshow icon opens through
     * SecondaryClickListener (onLinkClicked). Alpha is reset
     * to 1 before the fade-in, so the icon always ends fully opaque.
     */
    public void showArticleTypeIcon() {
        if ("cavideo".equals(articleType) || "slideshow".equals(articleType)) {
            if ("cavideo".equals(articleType)) {
                // Both branches hide the loader, because the icon replaces the loading state.
                hideLoader();
                Drawable mDrawable = SvgDrawableCache.loadSvgDrawable(context, SvgResources.video_play_button);
                articleTypeIcon.setImageDrawable(mDrawable);
                articleTypeIcon.setOnClickListener(new PrimaryClickListener(this));
            } else {
                hideLoader();
                Drawable mDrawable = SvgDrawableCache.loadSvgDrawable(context, SvgResources.slideshow_button);
                articleTypeIcon.setImageDrawable(mDrawable);
                articleTypeIcon.setOnClickListener(new SecondaryClickListener(this));
            }

            articleTypeIcon.setAlpha(1.0f);
            articleTypeIcon.setVisibility(View.VISIBLE);

            final Animation fadein = AnimationUtils.loadAnimation(getContext(), AnimResources.fadein);
            articleTypeIcon.startAnimation(fadein);

        } else {
            // Any other type, including null, hides the icon.
            articleTypeIcon.setVisibility(View.GONE);
        }
    }


    public void setContentViewListener(UrlActionListener contentViewListener) {
        this.contentViewListener = contentViewListener;
    }


    /**
     * Runs after every layout, because the width comparison in adjustRelativeTime needs the
     * divider's measured width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        adjustRelativeTime();
    }

    /**
     * mutate gives this drawable its own state, so the tint does not spread to other users of the
     * same resource. Both image views share this one tinted instance.
     */
    private void setCommentsIcons() {
        Drawable commentsIcon = getResources().getDrawable(DrawableResources.icn_comments);
        commentsIcon.mutate().setColorFilter(categoryColor, PorterDuff.Mode.SRC_IN);
        commentsBottomIcon.setImageDrawable(commentsIcon);
        commentsTopIcon.setImageDrawable(commentsIcon);
    }

    /**
     * Mutated for the same reason as the comments icon before tinting with the category color.
     */
    private void setShareIcon() {
        Drawable shareIconDrawable = getResources().getDrawable(DrawableResources.icn_share);
        shareIconDrawable.mutate().setColorFilter(categoryColor, PorterDuff.Mode.SRC_IN);
        shareIcon.setImageDrawable(shareIconDrawable);
    }

    /**
     * Needs content from setContent. The author is bound first; the comments divider and link
     * appear only for expanded articles.
     */
    final void showComments() {
        bindAuthor();
        if (content.isExpanded()) {
            commentsDivider.setVisibility(View.VISIBLE);
            commentsDivider.setBackgroundColor(categoryColor);
            viewCommentsText.setTextColor(categoryColor);
            viewCommentsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setShareViewListener(ItemSelectionListener shareViewListener) {
        this.shareViewListener = shareViewListener;
    }

    /**
     * Hides the relative time and period when the source text is wider than 30% of the title divider.
     */
    private void adjustRelativeTime() {

        // For example, a 1000 px divider allows 300 px. The source is measured unconstrained to
        // get its full text width.
        int maxSourceWidth = (int) (titleDivider.getMeasuredWidth() * 0.3000);
        sourceText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int sourceTextWidth = sourceText.getMeasuredWidth();

        // This only hides the time and period and never shows them again; the next setContent
        // makes the time visible again through setTextOrHide.
        if (sourceTextWidth > maxSourceWidth) {

            relativeTimeText.setVisibility(View.GONE);
            periodText.setVisibility(View.GONE);
        }
    }


    /**
     * Without a first name, no name is shown even if a last name exists.
     */
    private void bindAuthor() {
        authorData = content.getAuthor();
        if (authorData != null) {
            String authorText;
            if (!TextUtils.isEmpty(authorData.getFirstName())) {

                if (!TextUtils.isEmpty(authorData.getLastName())) {
                    // Both parts are upper-cased in the default locale and joined with " / "; for
                    // example, first "a" and last "b" give "A / B".
                    authorText =
                            authorData.getFirstName().toUpperCase() + " / " + authorData.getLastName()
                                    .toUpperCase();
                    setAuthorText(authorNameText, authorText);
                } else {

                    authorText = authorData.getFirstName().toUpperCase();
                    setAuthorText(authorNameText, authorText);

                }
            }

            // The signature image is shown only when its URL is non-empty.
            if (!TextUtils.isEmpty(authorData.getSignUrl())) {
                authorSignature.setVisibility(View.VISIBLE);
                ImageFetcher.getInstance().loadWithFade(authorData.getSignUrl(), authorSignature);
            }
        }
    }

    /**
     * The text view and both dividers are made visible even for blank text, in which case the old
     * text stays. Non-blank text gets a Roboto span over its whole length.
     */
    private void setAuthorText(TextView text, String authorText) {
        text.setVisibility(View.VISIBLE);
        leftDivider.setVisibility(View.VISIBLE);
        rightDivider.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(authorText)) {
            SpannableString string = new SpannableString(authorText);
            string.setSpan(new CustomTypefaceSpan(robotoTypeface), 0, string.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(string);
        }
    }

    /**
     * The loader is hidden even when there is no content. A blank summary leaves the summary block
     * and comments hidden.
     */
    public void loadSummary() {
        hideLoader();
        if (content == null) {
            return;
        }
        String summary = content.getSummary();
        if (StringUtils.isNotBlank(summary)) {
            setTextOrHide(summaryText, summary);
            final String link = content.getLink();
            moreExternalArticleText.setOnClickListener(new OpenUrlClickListener(this, link));
            Resources res = getResources();

            // A color of 0 leaves the button's default background and text color.
            if (categoryColor != 0) {
                GradientDrawable strokeDrawable =
                        (GradientDrawable) res.getDrawable(DrawableResources.bg_more_external_article_text).mutate();
                // The stroke width is the dimension value passed through
                // ScreenMetrics.getPixelSize; the drawable is mutated so the shared resource keeps
                // its original stroke.
                strokeDrawable.setStroke(ScreenMetrics.getPixelSize(context,
                        (int) res.getDimension(DimenRes.external_article_more_text_radius)), categoryColor);
                moreExternalArticleText.setBackgroundDrawable(strokeDrawable);
                moreExternalArticleText.setTextColor(categoryColor);
            }
            externalArticleSummary.setVisibility(VISIBLE);
            showComments();
        }
    }

    /**
     * Asks for activities that handle a bare intent with this action in the default category. A
     * null package manager counts as no match.
     */
    final boolean hasActivityFor(String actionType) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> activities =
                pm != null ? pm.queryIntentActivities(new Intent(actionType), PackageManager.MATCH_DEFAULT_ONLY) :
                        Collections.<ResolveInfo> emptyList();

        return activities.size() > 0;
    }
}
