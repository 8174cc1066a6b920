/*
 * An abstract framed ad card that finds its child views by tag after inflation, binds an ad source
 * and display style taken from a host, and reports taps to an interaction listener. bindAd runs
 * style, theme colour and content binding only when the ad or style object changed, and stores the
 * new pair afterwards, so those helpers compare the host's values against the previous binding.
 * Measurement sizes the image or media container from the image or video dimensions, and layout
 * hides the call-to-action text when the sponsor name needs its space. Images and the video asset
 * are requested through one handler shared by all instances, and video ads are handed to a lazily
 * created controller. The view registers for application-wide activity callbacks and unregisters
 * when its own activity finishes or is destroyed.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdMetrics;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.MediaAssets;
import com.yahoo.mobile.client.share.android.ads.core.TextProvider;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackCard;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackListener;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;
import com.yahoo.mobile.client.share.android.ads.video.VideoAdController;

import java.net.URL;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Implements the click, application lifecycle and feedback-card listener interfaces itself, so one
 * instance is the target for all three kinds of callback.
 */
public abstract class AdView extends FrameLayout implements
        Application.ActivityLifecycleCallbacks, View.OnClickListener, FeedbackListener {

    protected ViewGroup contentWrapper;

    protected ViewGroup cpcWrapper;

    protected ViewGroup cpiWrapper;

    protected ImageView adIconView;

    protected TextView titleView;

    protected TextView summaryView;

    protected ImageView adImageView;

    protected ImageView appIconView;

    protected TextView appNameView;

    protected ImageView ratingView;

    protected TextView categoryView;

    protected TextView learnMoreView;

    protected TextView installButton;

    protected TextView downloadsView;

    protected TextView sponsorTextView;

    protected TextView sponsorNameView;

    /**
     * Optional media container; when present onMeasure sizes it instead of adImageView, and when
     * absent bindAdView shows a still image even for video ads.
     */
    protected FrameLayout assetContainer;

    protected ImageView videoPlayView;

    /** * Static members **/

    private static final Map<String, Integer> buttonIdByTag = new HashMap<String, Integer>(10);

    /**
     * Gap in dp added to the measured sponsor name width in onLayout before it is compared with
     * the space left of the learn-more text.
     */
    private static int sponsorMargin = 6;

    static {
        // Click target ids by view tag
        buttonIdByTag.put("ads_tvLearnMore", 1);
        buttonIdByTag.put("ads_tvInstallButton", 2);
        buttonIdByTag.put("ads_ivAdIcon", 3);
        buttonIdByTag.put("ads_ivAdImage", 4);
        buttonIdByTag.put("ads_ivAppIcon", 5);
        // The app icon, name, downloads, rating and category all share target 5, so a tap on any
        // of them is reported the same way.
        buttonIdByTag.put("ads_tvAppName", 5);
        buttonIdByTag.put("ads_tvDownloads", 5);
        buttonIdByTag.put("ads_ivRatingBar", 5);
        buttonIdByTag.put("ads_tvCategory", 5);
    }

    /**
     * Optional; every notify method skips its callback while this is null.
     */
    protected AdViewListener interactionListener;

    protected AdSource ad;

    protected AdDisplayStyle theme;

    /**
     * Last touch point in this view's coordinates, recorded by onTouchEvent so onClick can work
     * out which child the tap landed on.
     */
    protected int touchX, touchY;

    /**
     * Guards registerLifecycleCallbacks against registering twice; cleared whenever the callbacks
     * are removed.
     */
    private boolean lifecycleRegistered = false;

    /**
     * Pixels between the left edges of the sponsor name and learn-more views. It stays -1 until
     * the first layout of a type 1 ad, and while it is not positive bindVideoCallToAction skips
     * its width test.
     */
    private int availableTextWidth = -1;

    /**
     * Cached height for the image or media container. Any value of zero or less makes the next
     * onMeasure recompute it, which loadAdImage and loadVideo trigger by resetting it to -1.
     */
    private int adImageHeight = -1;

    protected Point installButtonPadding;

    protected AdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        installButtonPadding = new Point(AdsUtils.dpToPx(context, 10), AdsUtils.dpToPx(context, 8));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        AdSource ad = getAd();
        // Only type 1 ads show the learn-more text beside the sponsor name, so other types skip
        // the fit check.
        if (ad == null || ad.getType() != 1) {
            return;
        }

        // Reuses the cached width unless the layout bounds changed, so the check runs once per
        // size.
        if (availableTextWidth >= 0 && !changed)
            return;

        availableTextWidth = learnMoreView.getLeft() - sponsorNameView.getLeft();

        String sponsorText = sponsorNameView.getText().toString();
        float textWidth = sponsorNameView.getPaint().measureText(sponsorText);
        // For example, with 200 px available, a 190 px sponsor name and a margin that converts to
        // 12 px, 202 exceeds 200 and the learn-more text is hidden. A zero or negative available
        // width never hides it.
        if (availableTextWidth > 0 && textWidth + AdsUtils.dpToPx(getContext(), sponsorMargin) > availableTextWidth) {
            // inVisible
            if (learnMoreView.getVisibility() != View.INVISIBLE) {
                learnMoreView.setVisibility(View.INVISIBLE);
            }
        } else {
            // visible
            if (learnMoreView.getVisibility() != View.VISIBLE) {
                learnMoreView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Layouts with an asset container size that container; others size the image view
        // directly.
        View imageContainer = assetContainer != null ? assetContainer : adImageView;

        // Computed once per ad asset; while the cached height is positive the layout params set
        // earlier are reused. An ad must be bound whenever this branch runs, since getAd() is
        // dereferenced.
        if (adImageHeight <= 0) {
            AdSource ad = getAd();

            RelativeLayout.LayoutParams adImageLp = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();

            // The image width is the measured width minus this view's horizontal padding and the
            // container's margins and padding.
            int padding = getPaddingLeft() + getPaddingRight() + adImageLp.leftMargin + adImageLp.rightMargin
                    + imageContainer.getPaddingLeft() + imageContainer.getPaddingRight();
            int layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec) - padding;
            adImageLp.width = layoutWidth;

            if (ad.getMediaType() == 1) {
                AdAction action = ad.getAction();
                // For example, a 1920 by 1080 video at layoutWidth 1000 gives 1080/1920 = 0.5625
                // and a height of 562; a 1080 by 1920 video gives the same, so the container is
                // never taller than it is wide on this path.
                if (action.getWidth() > 0 && action.getHeight() > 0) {
                    int width = action.getWidth();
                    int height = action.getHeight();

                    // ratio of the smaller to the larger side
                    adImageHeight = (int) ((height > width ? (float) width / height : (float) height / width)
                            * layoutWidth);
                    adImageLp.height = adImageHeight;
                }
            } else {
                AdImage info = ad.getImage();
                if (info != null && info.getWidth() > 0 && info.getHeight() > 0) {
                    // The multiplication runs before the integer division, so the ratio is not
                    // truncated. For example, layoutWidth 1000 with an image 300 wide and 600 high
                    // gives 2000.
                    adImageHeight = layoutWidth * info.getHeight() / info.getWidth();
                    adImageLp.height = adImageHeight;
                }
            }

            // Fallback when no usable size was found, such as zero dimensions or a missing image:
            // height is width times 1.916, so layoutWidth 500 gives 958.
            if (adImageHeight <= 0) {
                adImageHeight = (int) (layoutWidth * 1.916F);
                adImageLp.height = adImageHeight;
            }
        }
        // FIT_CENTER keeps the whole image visible inside whatever size was chosen above.
        adImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the tag lookups, listeners and lifecycle
        // registration happen here.
        initViews();
    }

    protected void initViews() {
        // Views are found by tag, so the layout must carry these tags. Other code null-checks
        // summaryView and assetContainer, while most of the rest are used without checks.
        contentWrapper = (RelativeLayout) findViewWithTag("ads_rlContenWrapper");
        cpcWrapper = (RelativeLayout) findViewWithTag("ads_rlCPCWrapper");
        cpiWrapper = (RelativeLayout) findViewWithTag("ads_rlCPIWrapper");
        titleView = (TextView) findViewWithTag("ads_tvTitle");
        sponsorTextView = (TextView) findViewWithTag("ads_tvSponsorText");
        sponsorNameView = (TextView) findViewWithTag("ads_tvSponsorName");
        adIconView = (ImageView) findViewWithTag("ads_ivAdIcon");
        summaryView = (TextView) findViewWithTag("ads_tvSummary");
        learnMoreView = (TextView) findViewWithTag("ads_tvLearnMore");
        appIconView = (ImageView) findViewWithTag("ads_ivAppIcon");
        installButton = (TextView) findViewWithTag("ads_tvInstallButton");
        downloadsView = (TextView) findViewWithTag("ads_tvDownloads");
        appNameView = (TextView) findViewWithTag("ads_tvAppName");
        adImageView = (ImageView) findViewWithTag("ads_ivAdImage");
        categoryView = (TextView) findViewWithTag("ads_tvCategory");
        ratingView = (ImageView) findViewWithTag("ads_ivRatingBar");
        assetContainer = (FrameLayout) findViewWithTag("ads_flAssetContainer");
        videoPlayView = (ImageView) findViewWithTag("ads_ivVideoPlay");

        adIconView.setImageResource(ResDrawable.ic_sponsored);

        Point padding = getInstallButtonPadding();
        installButton.setPadding(padding.x, padding.y, padding.x, padding.y);
        installButton.setBackgroundResource(ResDrawable.btn_install_stream);

        // Taps anywhere on the card reach onClick with v == this; the icon, learn-more and install
        // views report their own targets.
        setOnClickListener(this);
        adIconView.setOnClickListener(this);
        learnMoreView.setOnClickListener(this);
        installButton.setOnClickListener(this);

        setFonts(getContext());
        registerLifecycleCallbacks();
    }

    /**
     * Binds the ad and theme of the given host to this view.
     * @param popout The host of the ad and theme
     * @param listener The interaction listener
     */
    public void bindAd(AdViewHost popout, AdViewListener listener) {
        // A null host leaves the current binding untouched.
        if (popout != null) {

            // isAdChanged also stores the listener, so it has to run even when nothing else
            // changed.
            if (isAdChanged(popout, listener)) {
                applyAdStyle(popout);
                applyThemeColors(popout);
                bindAdContent(popout);
                onBindComplete();
            }

            // Stored only after the bind steps, because applyAdStyle, applyThemeColors and
            // bindAdContent compare the host's values with the still-current getAd() and
            // getTheme().
            this.ad = popout.getAdConfig();

            this.theme = popout.getAdSession();
        }
    }

    /**
     * Assumes the view's context is an Activity. The flag stops a second registration, and
     * onActivityStopped clears it when the activity finishes, onActivityDestroyed when it is destroyed.
     */
    protected void registerLifecycleCallbacks() {
        if(!lifecycleRegistered){
            lifecycleRegistered = true;
            ((Activity)getContext()).getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    protected boolean isAdChanged(AdViewHost popout, AdViewListener listener) {
        AdSource currentAd = getAd();
        AdSource newAd = popout.getAdConfig();

        AdDisplayStyle currentTheme = getTheme();
        AdDisplayStyle newTheme = popout.getAdSession();

        // Reference comparison: rebinding the same objects, even after their contents changed,
        // does not restyle the view.
        boolean changed = currentAd != newAd || currentTheme != newTheme;

        // always set the interaction listener
        this.setInteractionListener(listener);

        return changed;
    }

    /**
     * Sets the call-to-action text and colour for type 1 ads and decides whether the text fits
     * beside the sponsor text.
     */
    protected void bindVideoCallToAction(AdSource ad, AdSettings adSpecifics, String localeDef) {
        // Casts the settings, so type 1 ads must carry TextProvider settings.
        TextProvider textConfig = (TextProvider) adSpecifics;
        learnMoreView.setTextColor(textConfig.getPriority());

        // Text is chosen in order: the video action's text for media type 1, then the localized
        // settings text, then the built-in learn-more string. An empty string counts as missing at
        // each step.
        String ctaText = null;
        if (ad.getMediaType() == 1) {
            String videoCtaText = ad.getAction().getCallToActionText();
            if (!StringUtils.isEmpty(videoCtaText)) {
                ctaText = videoCtaText;
            }
        }

        if (StringUtils.isEmpty(ctaText)) {
            ctaText = textConfig.getText(localeDef);
            if (StringUtils.isEmpty(ctaText)) {
                ctaText = getContext().getString(ResourceIds.ymad_learn_more);
            }
        }

        learnMoreView.setText(ctaText);
        // The width test runs only once onLayout has measured the space; before that the text
        // stays visible and the first type 1 layout rechecks it.
        if (availableTextWidth > 0) {
            String adSponsorText = adSpecifics.getSponsorText(localeDef);
            // Unlike onLayout, this measures the localized sponsor text from the settings and adds
            // no margin.
            if (adSponsorText != null &&
                    (sponsorNameView.getPaint().measureText(adSponsorText) > availableTextWidth)) {
                learnMoreView.setVisibility(View.INVISIBLE);
            } else {
                learnMoreView.setVisibility(View.VISIBLE);
            }
        } else {
            learnMoreView.setVisibility(View.VISIBLE);
        }
    }

    protected void setFonts(Context context) {
        FontUtils.applyFont(context, titleView, FontType.ROBOTO_LIGHT);
        FontUtils.applyFont(context, sponsorNameView, FontType.ROBOTO_LIGHT);
        FontUtils.applyFont(context, sponsorTextView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, learnMoreView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, installButton, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, downloadsView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, categoryView, FontType.ROBOTO_LIGHT);
        FontUtils.applyFont(context, appNameView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, summaryView, FontType.ROBOTO_LIGHT);
    }

    protected void bindInstallButton(AdSource ad, AdSettings adSpecifics, String localeDef) {
        // Casts the settings, so type 2 ads must carry AdMetrics settings; the four text colours
        // below come from it.
        AdMetrics metricSpecifics = (AdMetrics) adSpecifics;

        installButton.setTextColor(metricSpecifics.getMaxLines());
        downloadsView.setTextColor(metricSpecifics.getLayoutCount());
        appNameView.setTextColor(metricSpecifics.getMinWidth());
        categoryView.setTextColor(metricSpecifics.getMinHeight());

        // Same fallback order as the learn-more text: the video call-to-action, then the localized
        // settings text, then the built-in install string.
        String ctaText = null;
        if (ad.getMediaType() == 1) {
            String videoCtaText = ad.getAction().getCallToActionText();
            if (!StringUtils.isEmpty(videoCtaText)) {
                ctaText = videoCtaText;
            }
        }

        if (StringUtils.isEmpty(ctaText)) {
            ctaText = metricSpecifics.getSecondText(localeDef);
            if (StringUtils.isEmpty(ctaText)) {
                ctaText = getContext().getString(ResourceIds.ymad_install_now);
            }
        }

        installButton.setText(ctaText);
        // Padding and the default background are reapplied here, replacing any background a theme
        // set through applyThemeColors.
        Point padding = getInstallButtonPadding();

        installButton.setPadding(padding.x, padding.y, padding.x, padding.y);
        installButton.setBackgroundResource(ResDrawable.btn_install_stream);
    }

    /**
     * @return true when the ad style of the given host has to be applied
     */
    protected boolean isAdStateChanged(AdViewHost ad) {

        AdSource newAd = ad.getAdConfig();

        AdSource currentAd = getAd();
        AdDisplayStyle currentStyle = getTheme();
        AdDisplayStyle newStyle = ad.getAdSession();

        // Returns false, meaning the style is kept, in two cases: a previous ad is bound with the
        // same type and media type and the new style is non-null or identical to the current one;
        // or the new ad has no settings and either no ad is bound yet or the media type matches. A
        // first bind with settings therefore returns true, and a first bind without settings
        // returns false.
        boolean sameAd = currentAd != null;
        sameAd = sameAd && currentAd.getType() == newAd.getType();
        sameAd = sameAd && (currentStyle == newStyle || newStyle != null);
        sameAd = newAd.getSettings() == null || sameAd;
        sameAd = sameAd && (currentAd == null || (currentAd.getMediaType() == newAd.getMediaType()));
        return !sameAd;
    }

    protected void applyAdStyle(AdViewHost ad) {

        if (isAdStateChanged(ad)) {

            AdSource adObj = ad.getAdConfig();

            AdSettings adSpecifics = adObj.getSettings();
            // Locale.toString gives a key such as en_US, which selects the localized texts.
            String localeDef = getContext().getResources().getConfiguration().locale.toString();

            setBackgroundColor(adSpecifics.getWidth());
            titleView.setTextColor(adSpecifics.getHeight());
            sponsorNameView.setTextColor(adSpecifics.getBorder());
            if (summaryView != null)
                summaryView.setTextColor(adSpecifics.getPadding());

            // An empty localized label falls back to the built-in sponsored string.
            String sponsoredText = adSpecifics.getSponsorText(localeDef);
            if (StringUtils.isEmpty(sponsoredText)) {
                sponsoredText = getContext().getString(ResourceIds.ymad_sponsored);
            }
            sponsorTextView.setText(sponsoredText);
            sponsorTextView.setTextColor(adSpecifics.getMargin());

            // Only types 1 and 2 have type-specific controls; other types receive just the common
            // colours above.
            switch (adObj.getType()) {

                case 1 :
                    bindVideoCallToAction(adObj, adSpecifics, localeDef);
                    break;
                case 2 :
                    bindInstallButton(adObj, adSpecifics, localeDef);
                    break;

            }
        }
    }

    protected void applyThemeColors(AdViewHost ad) {
        AdSource adObj = ad.getAdConfig();

        AdDisplayStyle currentStyle = getTheme();
        AdDisplayStyle newStyle = ad.getAdSession();

        // Theme colours are skipped only when the style is the same object and the ad state is
        // unchanged.
        boolean sameAd = currentStyle == newStyle;

        // an unchanged theme is still applied when the ad state changed
        sameAd = sameAd && !isAdStateChanged(ad);

        if (newStyle != null && !sameAd) {

            // Each flag bit enables one override, so a theme changes only what it declares; for
            // example, flags 0x6 recolour the title (0x2) and summary (0x4) and nothing else.
            long flags = newStyle.getFlags();

            if ((flags & 0x4000L) != 0) {
                setBackgroundColor(newStyle.getCornerRadius());
            }

            // When both 0x4000 and 0x8000 are set, this drawable is applied after the colour and
            // replaces it as the background.
            if ((flags & 0x8000L) != 0) {
                setBackgroundDrawable(newStyle.getIconDrawable());
            }

            if ((flags & 0x2L) != 0) {
                titleView.setTextColor(newStyle.getPaddingLeft());
            }

            if (summaryView != null && (flags & 0x4L) != 0) {
                summaryView.setTextColor(newStyle.getPaddingTop());
            }

            if ((flags & 0x10L) != 0) {
                sponsorTextView.setTextColor(newStyle.getPaddingBottom());
            }

            if ((flags & 0x20L) != 0) {
                sponsorNameView.setTextColor(newStyle.getMarginLeft());
            }

            // Type-specific bits are read only for the matching layout: 0x8 for type 1, and 0x800,
            // 0x80, 0x40, 0x400 and 0x1000 for type 2.
            switch (adObj.getType()) {

                case 1: {
                    if ((flags & 0x8L) != 0) {
                        learnMoreView.setTextColor(newStyle.getPaddingRight());
                    }
                    break;
                }

                case 2: {
                    if ((flags & 0x800L) != 0) {
                        appNameView.setTextColor(newStyle.getMarginBottom());
                    }

                    if ((flags & 0x80L) != 0) {
                        installButton.setTextColor(newStyle.getMarginRight());
                    }

                    if ((flags & 0x40L) != 0) {
                        downloadsView.setTextColor(newStyle.getMarginTop());
                    }

                    if ((flags & 0x400L) != 0)
                        categoryView.setTextColor(newStyle.getTextColor());

                    if ((flags & 0x1000L) != 0) {
                        Drawable buttonBg = newStyle.getBackground();
                        Point padding = getInstallButtonPadding();
                        installButton.setPadding(padding.x, padding.y, padding.x, padding.y);
                        // A flagged theme without its own drawable restores the default install
                        // button background.
                        if (buttonBg != null) {
                            installButton.setBackgroundDrawable(buttonBg);
                        } else {
                            installButton.setBackgroundResource(ResDrawable.btn_install_stream);
                        }
                    }
                    break;
                }
            }
        }
    }

    protected void showCpcLayout(AdSource ad) {
        cpiWrapper.setVisibility(View.GONE);
        cpcWrapper.setVisibility(View.VISIBLE);
    }

    protected void showCpiLayout(AdSource ad) {
        cpiWrapper.setVisibility(View.VISIBLE);
        cpcWrapper.setVisibility(View.GONE);

        // Casts the ad, so type 2 ads must be AdKind instances.
        AdKind adKind = (AdKind) ad;
        appNameView.setText(adKind.getAppName());

        // A missing count clears the text, so the previous ad's value does not remain.
        String downloadCount = getDownloadCountText(adKind);
        if (downloadCount != null) {
            downloadsView.setText(downloadCount);
        } else {
            downloadsView.setText("");
        }

        // A rating that passes getRatingValue is shown as stars in place of the category;
        // otherwise the category takes the slot and the stars are hidden.
        Double ratingValue = getRatingValue(adKind);
        if (ratingValue != null) {
            showRatingStars(ratingValue, ratingView);
            ratingView.setVisibility(View.VISIBLE);
            categoryView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(adKind.getCategory())) {
                categoryView.setText(adKind.getCategory());
            } else {
                categoryView.setVisibility(View.GONE);
                categoryView.setText("");
            }
            categoryView.setVisibility(View.VISIBLE);
            ratingView.setVisibility(View.GONE);
        }

        loadAppIcon(ad);
    }

    protected void bindAdContent(AdViewHost ad) {
        AdSource adSource = ad.getAdConfig();
        titleView.setText(adSource.getHeadline());

        sponsorNameView.setText(adSource.getSponsor() != null ? adSource.getSponsor() : "");

        if (summaryView != null) {
            summaryView.setText(adSource.getSummary());
        }

        applySponsorIcon(adSource);

        // Media is rebound only for a different ad object, so rebinding the same ad with a new
        // theme does not reload its image or video.
        if (adSource != getAd()) {
            bindAdView(adSource, ad);
        }

        // Types other than 1 and 2 leave both wrappers as they were.
        switch (adSource.getType()) {

            case 1:
                showCpcLayout(adSource);
                break;

            case 2:
                showCpiLayout(adSource);
                break;
        }
    }

    protected void setIconVisibility(int visibility) {
        appIconView.setVisibility(visibility);
    }

    protected void onBindComplete() {
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // Whole-card taps report the touched child's target id, or 0 when no tagged child was
            // hit.
            notifyEvent(0, getTagId(findTouchedChild()));
        } else if (v == adIconView) {
            // The sponsor icon sends code 1 with target 3; learn-more and install send code 0 with
            // targets 1 and 2, matching buttonIdByTag.
            notifyEvent(1, 3);
        } else if (v == learnMoreView) {
            notifyEvent(0, 1);
        } else if (v == installButton) {
            notifyEvent(0, 2);
        }
    }

    /**
     * Returns the backing model for this ad.
     * @return The bound ad
     */
    public AdSource getAd() {
        return ad;
    }

    /**
     * Returns the current theme
     * @return The current theme
     */
    public AdDisplayStyle getTheme() {
        return theme;
    }

    /**
     * Sets a listener that will be called on interaction with user
     * @see AdViewListener
     * @param listener The interaction listener
     */
    public void setInteractionListener(AdViewListener listener) {
        interactionListener = listener;
    }

    protected void notifyTap(AdPosition tap) {
        if (interactionListener != null)
            interactionListener.onAdLoaded(this, tap);

        AdSource ad = getAd();

        // Once a video controller exists it is also told of the tap for type 2 ads; an ad must be
        // bound here, since it is dereferenced.
        if (videoController != null && ad.getType() == 2) {
            videoController.reportComplete(ad);
        }
    }

    protected void notifyIconTap(AdPosition tap) {
        if (interactionListener != null)
            interactionListener.onAdStarted(this, tap);
    }

    protected void notifyVideoTap(AdPosition tap) {
        if (interactionListener != null)
            interactionListener.onAdPaused(this, tap);
    }

    protected void notifyImageTap(AdPosition tap) {
        if (interactionListener != null)
            interactionListener.onAdResumed(this, tap);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Acts only when the paused activity is the one hosting this view and a video controller
        // exists; the bound ad supplies the logger.
        boolean isThisMyActivity = activity == getContext();

        if (isThisMyActivity) {
            if (videoController != null) {
                AdSource ad = getAd();
                ad.getAdUnit().getPlacementKey().getLogger().logDebug("ymad2-AdView", "[onActivityPaused] I was PAUSED. Activity -> " + activity);
                videoController.resume();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Lifecycle callbacks arrive for every activity in the application, so only this view's
        // own activity is handled. Unregistering when it finishes releases the application's
        // reference to this view. The logger comes from the bound ad, so nothing is logged while
        // none is bound yet.
        boolean isThisMyActivity = activity == getContext();
        if (isThisMyActivity) {
            if (getAd() != null) {
                getAd().getAdUnit().getPlacementKey().getLogger().logDebug("ymad2-AdView", "[onActivityStopped] I was STOPPPED. activity -> " +
                        activity + ", is Finishing? " + activity.isFinishing());
            }
            if(activity.isFinishing()){
                if (getAd() != null) {
                    getAd().getAdUnit().getPlacementKey().getLogger().logDebug("ymad2-AdView",
                            "[onActivityStopped] I am FISHING. activity -> " + activity + ", is Finishing? " + activity.isFinishing());
                }
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                lifecycleRegistered = false;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the callbacks only if onActivityStopped has not already done so for a finishing
        // activity.
        if (activity == getContext() && lifecycleRegistered) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            lifecycleRegistered = false;
        }
    }

    /**
     * Asynchronous image loader
     * @param view
     * @param imageUrl
     * @param identifier
     */
    public void loadImage(ImageView view, URL imageUrl, int identifier) {
        loadImageForced(view, imageUrl, identifier, false);
    }

    /**
     * Compares against the tag stored under the view's own id. A load is posted when forced, when
     * no tag exists, or when a non-null URL differs from the tag; a null URL with an existing tag
     * keeps the current image.
     */
    protected void loadImageForced(ImageView view, URL imageUrl, int indentifier, boolean force) {
        Object tagUrl = view.getTag(view.getId());
        if(force || tagUrl == null
                || (imageUrl != null && !imageUrl.equals(tagUrl))) {
            // Clears the old bitmap first, so the previous image is not shown while the new one
            // loads.
            view.setImageBitmap(null);
            postImageRequest(new AdViewImageTask(this, view, imageUrl, indentifier, new AdImageCallback(this, indentifier, view)));
        }
    }

    /**
     * Requests an asset with no target view, as loadVideo does for the video file.
     */
    public void loadImageAsync(URL imageUrl, int identifier) {
        postImageRequest(new AdViewImageTask(this, imageUrl, identifier, new AdImageCallback(this, identifier)));
    }

    /**
     * Static, so requests from every AdView go to the same handler.
     */
    private static Handler handler = new ImageLoadHandler();

    protected void postImageRequest(ImageLoadRequest request) {
        // Message.obtain takes a message from the shared pool; the handler receives what 1 and the
        // request as obj.
        Message msg = Message.obtain(handler);
        msg.what = 1;
        msg.obj = request;
        msg.sendToTarget();
    }

    protected URL urlForAssetType(AdSource ad, int indentifier) {
        // Identifiers match those the loaders pass: 0 from loadAdImage, 1 from applySponsorIcon, 2
        // from loadAppIcon and 7 from loadVideo. Identifier 6 and any other unlisted value give
        // null.
        switch (indentifier) {
            case 0: // ad image
                return getAdImageUrl(ad);
            case 1: // sponsor icon
                return getSponsorIconUrl(ad);
            case 2: // product image
                return getProductImageUrl(ad);
            case 3: // video cover
                return getCoverImageUrl(ad);
            case 4: // video thumbnail
                return getThumbnailUrl(ad);
            case 5: // app icon
                return getAppIconUrl(ad);
            case 7: // video
                return getVideoUrl(ad);

        }
        return null;
    }

    protected URL getCoverImageUrl(AdSource adObj) {
        URL imageUrl = null;
        if (adObj != null) {
            MediaAssets assets = adObj.getMediaAssets();
            if (assets != null && assets.getCoverImage() != null && assets.getCoverImage().getUrl() != null) {
                imageUrl = assets.getCoverImage().getUrl();
            }
        }
        return imageUrl;
    }

    protected URL getThumbnailUrl(AdSource adObj) {
        URL imageUrl = null;
        if (adObj != null) {
            MediaAssets assets = adObj.getMediaAssets();
            if (assets != null && assets.getCoverImage() != null && assets.getCoverImage().getUrl() != null) {
                imageUrl = assets.getCoverImage().getUrl();
            }
        }
        return imageUrl;
    }

    protected URL getAppIconUrl(AdSource adObj) {
        return adObj != null ? adObj.getIcon().getUrl() : null;
    }

    protected URL getSponsorIconUrl(AdSource adObj) {
        URL imageUrl = null;
        if (adObj != null) {
            AdSettings config = adObj.getSettings();
            imageUrl = config != null && config.getImageInfo() != null ? config
                    .getImageInfo().getUrl() : null;
        }
        return imageUrl;
    }

    protected URL getAdImageUrl(AdSource adObj) {
        URL imageUrl = null;
        if (adObj != null) {
            AdImage imageInfo = adObj.getImage();
            if (imageInfo != null)
                imageUrl = imageInfo.getUrl();
        }
        return imageUrl;
    }

    protected URL getProductImageUrl(AdSource adObj) {
        URL imageUrl = null;
        // Only type 2 ads have a hero image, so other types return null and loadAppIcon hides the
        // icon.
        if (adObj != null && adObj.getType() == 2) {
            AdKind adIcon = (AdKind) adObj;
            if (adIcon.getHeroImage() != null && adIcon.getHeroImage().getUrl() != null)
                imageUrl = adIcon.getHeroImage().getUrl();
        }
        return imageUrl;
    }

    protected URL getVideoUrl(AdSource adObj) {
        URL videoUrl = null;
        if (adObj != null) {
            AdAction action = adObj.getAction();

            if (action != null) {
                videoUrl = action.getVideoUrl();
            }

        }
        return videoUrl;
    }



    protected Point getInstallButtonPadding() {
        return installButtonPadding;
    }

    protected void showRatingStars(Double rating, ImageView v) {
        // Ratings from 0.8 up to but not including 0.9 show four stars, and from 0.9 up to 0.98
        // four and a half; every other value, such as 0.5 or 1.0, shows five. For example, 0.85
        // gives four and 0.95 four and a half.
        if(rating >= 0.8 && rating < 0.9) {
            v.setImageDrawable(getResources().getDrawable(ResDrawable.stars_4));
        } else if(rating >= 0.9 && rating < 0.98) {
            v.setImageDrawable(getResources().getDrawable(ResDrawable.stars_4_5));
        } else {
            // just show 5 stars as default
            v.setImageDrawable(getResources().getDrawable(ResDrawable.stars_5));
        }
    }

    protected String getDownloadCountText(AdKind ad) {
        String downloadsText = null;
        int downloadCount = ad.getDownloadCount();
        // Zero or negative counts return null, which showCpiLayout turns into empty text.
        if (downloadCount <= 0) {
            return null;
        }
        if (ad.getSettings() instanceof AdMetrics) {
            AdMetrics metrics = (AdMetrics) ad.getSettings();
            String localeDef = getContext().getResources().getConfiguration().locale.toString();

            // A localized format from the metrics is tried first, so a text of "%d installs" with
            // 1200 gives "1200 installs". A format that does not take an int throws
            // IllegalFormatException and falls back to the built-in format.
            String securedDownloadText = metrics.getFirstText(localeDef);

            if (!StringUtils.isEmpty(securedDownloadText)) {
                try {
                    downloadsText = String.format(
                            securedDownloadText, downloadCount);
                } catch (IllegalFormatException e) {
                    downloadsText = null;
                }
            }
        }
        if (downloadsText == null) {
            downloadsText = getContext().getString(
                    ResourceIds.ymad_app_download_count_format, downloadCount);
        }

        return downloadsText;
    }

    protected static Double getRatingValue(AdKind ad) {
        // Negative ratings mean no rating. A rating must also reach the threshold from the metrics
        // settings, which is 0 without them: with a threshold of 0.75, a rating of 0.7 returns
        // null and the category is shown instead.
        double ratingValue = ad.getRating();
        if (ratingValue < 0)
            return null;

        double aspectRatio = 0.0;
        AdSettings config = ad.getSettings();
        if (config != null && config instanceof AdMetrics) {
            AdMetrics metrics = (AdMetrics) config;
            aspectRatio = metrics.getAspectRatio();
        }

        if (ratingValue >= aspectRatio) {
            return ratingValue;
        }
        return null;
    }

    /**
     * Loads the sponsor icon of the given ad, or shows the default icon,
     * tinted when the theme asks for it.
     * @param ad the ad whose sponsor icon you want to show.
     */
    public void applySponsorIcon(AdSource ad) {
        URL imageUrl = getSponsorIconUrl(ad);
        // A sponsor icon from the settings is loaded with force, so it is fetched again on every
        // bind even when the same URL is tagged.
        if (null != imageUrl) {
            loadImageForced(adIconView, imageUrl, 1, true);
        } else {
            // Without an icon URL the default icon is tinted with the theme's colour when flag
            // 0x2000 is set, and has its colour filter cleared otherwise.
            if (theme != null && (theme.getFlags() & 0x2000L) != 0) {
                Drawable drawable = getResources().getDrawable(ResDrawable.ic_sponsored);
                drawable.setColorFilter(theme.getTextSize(), PorterDuff.Mode.SRC_ATOP);
                adIconView.setImageDrawable(drawable);
            } else {
                Drawable d = getResources().getDrawable(ResDrawable.ic_sponsored);
                d.setColorFilter(null);
                adIconView.setImageDrawable(d);
            }
        }
    }

    /**
     * Load the App Icon if available, otherwise hide it
     * @param popout The ad object
     */
    public void loadAppIcon(AdSource popout) {
        URL imageUrl = getProductImageUrl(popout);
        if (null != imageUrl) {
            loadImage(appIconView, imageUrl, 2);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            appIconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Load the ad image if you have one,
     * otherwise hide the view
     * @param popout The ad data object to load the image for
     */
    public void loadAdImage(AdSource popout) {
        URL imageUrl = getAdImageUrl(popout);
        // Resetting adImageHeight makes the next measure size the view for this image; ads without
        // an image hide the view entirely.
        if (popout.getImage() != null) {
            loadImage(adImageView, imageUrl, 0);
            adImageHeight = -1;
        } else {
            adImageView.setVisibility(GONE);
        }
    }

    /**
     * Requests the video asset of the given
     * Ad.
     * @param popout The ad data object to load the video for
     */
    public void loadVideo(AdSource popout) {
        // Requested with identifier 7 and no target view; the height is then reset so onMeasure
        // sizes the container from the action's dimensions.
        loadImageAsync(popout.getAction().getVideoUrl(), 7);

        adImageHeight = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Records the point before normal processing, so the click that follows can look it up.
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        return super.onTouchEvent(event);
    }

    protected View findTouchedChild() {
        View found = null;
        if (contentWrapper == null)
            return found;
        Rect hrect = new Rect();
        // Children are tested in index order and the first visible one containing the point wins;
        // invisible and gone children are never matched.
        for (int i = 0; i < contentWrapper.getChildCount(); i++) {
            View v = contentWrapper.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                hrect.setEmpty();
                v.getHitRect(hrect);
                if (hrect.contains(touchX, touchY)) {
                    return v;
                }
            }
        }
        return found;
    }

    protected int getTagId(View v) {
        int tagId = 0;

        if (v != null) {
            // Untagged children and tags missing from the map both give 0.
            Integer id = buttonIdByTag.get(v.getTag());
            int id2 = id != null ? id : -1;
            if (id2 != -1) {
                tagId = id2;
            }
        }

        return tagId;
    }

    /**
     * Declared final, so subclasses can change event handling only by overriding createEvent or
     * dispatchEvent.
     */
    public final void notifyEvent(int code, int tag) {
        AdPosition tap = createEvent(tag);
        dispatchEvent(code, tap);
    }

    protected AdPosition createEvent(int tag) {
        // elapsedRealtime counts from boot and is not affected by wall-clock changes.
        long time = SystemClock.elapsedRealtime();
        AdPosition ev = new AdPosition(time, tag);
        return ev;
    }

    protected void dispatchEvent(int code, AdPosition ev) {
        switch (code) {
            case 0: // click
                // Feedback state 2 (hidden) goes to onAdPaused and state 3 (submitted) goes to
                // onAdResumed. Any other state goes to onAdLoaded, through notifyTap.
                switch (getAd().getFeedbackState()) {

                    case 2:
                        notifyVideoTap(ev);
                        break;

                    case 3:
                        notifyImageTap(ev);
                        break;

                    default:
                        notifyTap(ev);
                        break;
                }
                break;

            case 1: // icon click
                notifyIconTap(ev);
                break;
        }
    }

    protected Drawable tintDrawable(Drawable d) {
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        d = d.mutate();
        d.clearColorFilter();
        AdSource ad = getAd();
        if (ad != null) {
            // Assumes the ad's unit is an AdGroup; the theme used here comes from that group, not
            // from the view's theme field.
            AdGroup group = ((AdGroup) ad.getAdUnit());
            AdDisplayStyle theme = group.getDisplayStyle();

            if (theme != null && (theme.getFlags() & 0x2000L) != 0)
                d.setColorFilter(theme.getTextSize(), PorterDuff.Mode.SRC_ATOP);
        }
        return d;
    }

    public void setContentVisible(boolean visible) {
        if(visible) {
            contentWrapper.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden content takes no space.
            contentWrapper.setVisibility(GONE);
        }
    }

    /** * Notifies the video controller that the view became visible */
    public void playVideo() {
        AdSource ad = getAd();

        // Video calls are forwarded only for eligible media type 1 ads that have a controller; as
        // in pauseVideo, attachVideoContainer and setVideoState, an ad must be bound, since
        // getAd() is dereferenced.
        if (ad.getMediaType() == 1 && videoController != null && isVideoEligible(ad)) {
            videoController.onViewVisible();
        }
    }

    /** * Notifies the video controller that the view became hidden */
    public void pauseVideo() {
        AdSource ad = getAd();
        if (ad.getMediaType() == 1 && videoController != null && isVideoEligible(ad)) {
            videoController.onViewHidden();
        }
    }

    /** * Attach a View Group that created for Video Playback */
    public void attachVideoContainer(ViewGroup videoContainer) {
        AdSource ad = getAd();
        if (ad.getMediaType() == 1 && videoController != null && isVideoEligible(ad)){
            videoController.onGroupVisible(videoContainer);
        }
    }

    public void setVideoState(int state) {
        AdSource ad = getAd();
        if(ad.getMediaType() == 1 && videoController != null && isVideoEligible(ad)) {
            videoController.onScrollRule(state);
        }
    }

    /**
     * Ads with feedback state 2 or 3 (hidden or submitted) are not eligible. For them bindAdView does nothing and the video
     * forwarding methods are skipped.
     */
    protected boolean isVideoEligible(AdSource ad) {
        return ad.getFeedbackState() == 0 || ad.getFeedbackState() == 1;
    }

    protected VideoAdController videoController;

    public ImageView getVideoPlayButton() {
        return videoPlayView;
    }

    public TextSize getFontSize() {
        return null;
    }

    /**
     * Runs only when bindAdContent sees a different ad object; ineligible ads keep whatever media
     * was shown before.
     */
    private void bindAdView(AdSource popout, AdViewHost ad) {
        if(!isVideoEligible(popout)){
            return;
        }
        // A still image is shown for media type 0, and for any media type when the layout has no
        // asset container.
        if(popout.getMediaType() == 0 || assetContainer == null) {
            if (videoController != null) {
                videoController.hideVideo(popout);
                videoController.clearThumbnails();
            }
            adImageView.setImageDrawable(null);
            // Clearing the URL tag makes loadImageForced treat the view as empty, so the image
            // loads again even when the URL repeats.
            adImageView.setTag(adImageView.getId(), null);
            adImageView.setBackgroundColor(Color.TRANSPARENT);
            adImageView.setVisibility(VISIBLE);
            loadAdImage(popout);

        } else if (popout.getMediaType() == 1) {
            // The controller is created once per view and reused afterwards, and each bind passes
            // it the new host.
            if (videoController == null) {
                videoController = new VideoAdController();
                videoController.init(getContext(), this, ad);
            }
            // The image view is hidden and given a black background while the video path loads its
            // asset.
            adImageView.setVisibility(GONE);
            adImageView.setBackgroundColor(Color.BLACK);
            videoController.bindAd(ad);
            videoController.hideVideo(popout);
            videoController.clearThumbnails();
            loadVideo(popout);
            videoController.startVideo(popout);
        }
    }

    public ImageView getAdImage() {
        return adImageView;
    }

    @Override
    public void onHidden(FeedbackCard card) {
        AdSource source = getAd();
        // Hiding the feedback card pauses video for media type 1 ads; other media types are not
        // affected.
        if (source.getMediaType() == 1 && videoController != null) {
            videoController.pause();
        }
    }

}
