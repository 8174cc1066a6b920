/*
 * Renders one article: title and text fields, a hero image, a WebView body and a video view,
 * inside an observable scroll view. The article HTML is wrapped with a stylesheet chosen by font
 * size and a script, then loaded against the asset folder. setFontSize reloads that HTML and
 * resizes the text views when the size changes. The container background is a gradient built from
 * the measured heights of the header, hero image and footer, so it is built only once the
 * container has a height, otherwise from a layout listener.
 */
package com.yahoo.doubleplay.view.content;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.yahoo.doubleplay.ColorResources;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.util.ImageTagStripper;
import com.yahoo.mobile.common.views.ObservableScrollListener;
import com.yahoo.mobile.common.views.ObservableScrollView;
import com.yahoo.mobile.common.views.ReducedLineSpacingTextView;
import com.yahoo.mobile.client.share.android.ads.util.ReflectionImageView;

/**
 * View that renders the content for an article, including headlines, body, and
 * media.
 */
public class FullArticleView extends FrameLayout implements MediaPlayer.OnPreparedListener {
    RelativeLayout articleContainer;
    private ReducedLineSpacingTextView titleText;
    private TextView headlineText;
    private TextView captionText;
    private TextView summaryText;
    private TextView sourceText;
    private TextView dateText;
    private TextView authorText;
    ImageView headerImage;
    private ReflectionImageView heroImage;
    TextView badgeText;
    private LinearLayout headerBlock;
    LinearLayout footerContainer;
    private LinearLayout readMoreButton;
    FrameLayout webViewContainer;
    private VideoView videoView;
    private ObservableScrollView scrollView;
    private WebView webView;
    private View.OnTouchListener scrollTouchListener;
    private ImageView saveForLaterBanner;

    private String articleContent;
    /**
     * Zero makes onPrepared loop the video without end; other values leave looping unset there. It
     * is unboxed, so it must be set before the video is prepared.
     */
    private Integer videoLoopCount;
    /**
     * The last applied size. It starts at 0, so the first setFontSize call with any nonzero size
     * always applies.
     */
    private int fontSize;

    private ContentViewMarker listener;

    String imageUrl;
    boolean hasVideo;
    boolean isSaved;
    boolean isInitialized;
    CategoryFilters categoryFilters;
    int lastScrollY;

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (this.videoLoopCount == 0) {
            mp.setLooping(true);
        }

        // Playback starts as soon as the media is prepared.
        videoView.start();
    }

    public void setOnScrollListener(ObservableScrollListener listener) {
        // The caller's listener is not installed directly; it is wrapped in a listener that also
        // holds this view.
        scrollView.setScrollViewListener(new ArticleScrollListener(this, listener));
    }

    /**
     * Sets a click listener on the article read more button
     *
     * @param readMoreHandler the handler to fire when the button is clicked
     */
    public void setOnReadMoreClickListener(View.OnClickListener readMoreHandler) {
        readMoreButton.setClickable(true);
        readMoreButton.setOnClickListener(readMoreHandler);
    }

    /**
     * Sets a click listener on the entire article view.
     *
     * @param articleClickListener the handler to fire when the view is clicked
     */
    public void setOnArticleClickListener(final View.OnClickListener articleClickListener) {
        articleContainer.setClickable(true);
        articleContainer.setOnClickListener(articleClickListener);
    }

    /**
     * Sets the touch listener on the scrollview container
     *
     * @param touchListener the view's scrollview touch listener
     */
    public void setScrollViewTouchListener(View.OnTouchListener touchListener) {
        scrollTouchListener = touchListener;
    }

    public void setSaveForLaterBannerClickListener(View.OnClickListener listener) {
        if (saveForLaterBanner != null) {
            saveForLaterBanner.setOnClickListener(listener);
        }
    }

    /**
     * Applies a new font size to the article web content and the text views.
     */
    public void setFontSize(int desiredSize) {
        // A size equal to the current one returns at once and skips the web reload.
        if (desiredSize != fontSize) {
            if (articleContent != null) {
                // The old page is cleared and replaced by an empty document before the content is
                // loaded again with the new stylesheet.
                webView.clearView();
                webView.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "UTF-8", null);
                loadHtml(webView, desiredSize, articleContent);
                // Wrap-content params let the web view measure again for the new text height.
                webView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }

            setFontSizeForTextViews(desiredSize);
            // A layout listener is added on every size change, even when there is no web content.
            addWebLayoutListener();
            // Recorded last, so the early-return check compares against the size that was actually
            // applied.
            fontSize = desiredSize;
        }
    }

    public void setListener(ContentViewMarker listener) {
        this.listener = listener;
    }

    private void setFontSizeForTextViews(int desiredSize) {
        float bodySize = TextSizes.getBodyTextSize(getContext(), desiredSize);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizes.getHeaderTextSize(getContext(), desiredSize));
        headlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
        // The caption is one pixel smaller than the body: a 16px body gives a 15px caption.
        captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize - 1);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
        authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
    }

    private void loadHtml(WebView webview, int fontSize, String articleContent) {
        // The stylesheet path depends on the font size, so each size loads its own CSS file.
        final String headers = String.format("<link rel='stylesheet' type='text/css' href='%s' />",
                TextSizes.getCssPath(fontSize));
        // Image tags are removed from the article body before it is loaded.
        final String stripped = ImageTagStripper.stripImageTags(articleContent);
        final String scripts = "<script type='text/javascript' src='js/content-view.js'></script>";
        final String content = headers + stripped + scripts;

        webview.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setFocusable(false);
    }

    private void addWebLayoutListener() {
        final OnGlobalLayoutListener listener = new FullArticleLayoutListener(this);
        // Each call registers another listener on the web container's tree observer.
        webViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Sets up the gradient background, waiting for the article container to be
     * laid out first if it has no height yet.
     *
     * @param type the type of media for this post
     */
    private void setupListenerForGradientBackground(final MediaType type) {
        // A height of 0 or less means the container has not been laid out yet, so the gradient
        // fractions could not be computed.
        if (articleContainer.getHeight() <= 0) {
            // view is not rendered yet
            final OnGlobalLayoutListener listener = new GradientBackgroundListener(this, type);
            articleContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        } else {
            setGradientBackground(type);
        }
    }

    final void setGradientBackground(MediaType type) {
        final int imageHeight = heroImage.getOneImageHeight();
        // The usable height is the screen height minus the status bar, and every gradient stop is
        // a fraction of it.
        final int screenHeight = ScreenMetrics.getScreenHeight(getContext())
                - ScreenMetrics.getStatusBarHeight(getContext());

        final int lightColor = getResources().getColor(ColorResources.article_backend_light);
        final int mediumColor = getResources().getColor(ColorResources.article_backend_medium);
        final int darkColor = getResources().getColor(ColorResources.article_backend_dark);

        // Example: a usable height of 1800px with a 360px header, a 540px image and a 180px footer
        // gives startLoc 0.8, stop1 0.3 and stop2 0.9.
        final float startLoc = 1 - (headerBlock.getHeight()) / (float) screenHeight;
        final float stop1 = imageHeight / (float) screenHeight;
        final float stop2 = 1 - (footerContainer.getHeight() / (float) screenHeight);

        final GradientShaderFactory shaderFactory;

        // The three-stop path also applies when stop2 minus 0.1 reaches stop1, meaning the image
        // ends within a tenth of the screen of the footer. In the example, 0.9 - 0.1 = 0.8 is
        // greater than 0.3, so a non-cinemagraph, non-default post with that image gets four
        // stops.
        if (imageHeight == 0 || (stop2 - 0.1f <= stop1) || type == MediaType.CINEMAGRAPH || type == MediaType.DEFAULT) {
            // no image, image is very small, or image is a cinemagraph;
            // use simpler gradient
            final float[] locations = {
                    0f, startLoc, 1f
            };
            // Color 0 is fully transparent in ARGB, so the top stays clear, turns medium where the
            // header starts, and reaches dark at the bottom.
            final int[] colors = {
                    0, mediumColor, darkColor
            };
            shaderFactory = new GradientShaderFactory(this, colors, locations);
        } else {
            // use more accurate linear gradient
            final float[] locations = {
                    0f, stop1, stop2, 1f
            };
            // Transparent at the top, light where the image ends, and dark from the footer's start
            // to the bottom.
            final int[] colors = {
                    0, lightColor, darkColor, darkColor
            };
            shaderFactory = new GradientShaderFactory(this, colors, locations);
        }

        final PaintDrawable gradientDrawable = new PaintDrawable();

        gradientDrawable.setShape(new RectShape());
        // PaintDrawable asks the factory for a shader sized to its bounds, so the gradient
        // stretches over the whole container.
        gradientDrawable.setShaderFactory(shaderFactory);

        articleContainer.setBackgroundDrawable(gradientDrawable);
    }

    protected FullArticleView() {
        super(null);
    }
}
