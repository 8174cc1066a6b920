package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdStyleState;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.resources.ResDimen;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.util.HeightEvaluator;
import com.yahoo.mobile.client.share.android.ads.util.MarginEvaluator;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableAdView. An ad view that can expand and collapse to show additional content.
 */
public class ExpandableAdView extends AdView implements View.OnClickListener {

    /** Action ids that are reported as clicks instead of toggling expansion. */
    private static final Set<Integer> noExpandActions = new HashSet<Integer>(5);
    private static final SparseArray<String> viewTagNames;

    static {
        // Background taps whose tag id is listed here are reported as clicks and never toggle
        // expansion.
        noExpandActions.add(4);
        noExpandActions.add(5);
        noExpandActions.add(1);
        noExpandActions.add(2);

        viewTagNames = new SparseArray<String>();
        viewTagNames.put(0, "ads_ivAdImage");
        viewTagNames.put(1, "ads_ivAdIcon");
        viewTagNames.put(2, "ads_ivAppIcon");
    }

    /** The ImageView displays the expand arrow in the bottom right. */
    protected ImageView expandArrow;

    /** Views hidden whenever the visibility is updated. */
    protected final ArrayList<View> collapsibleViews = new ArrayList<View>();

    /** Views with animated visibility. */
    private Set<View> animatedViews = new HashSet<View>();

    /** Text for the "sponsored" tag when the ad is not expandable. */
    private String sponsoredText;

    /** Text for the "Expand" button when the ad is expandable and collapsed. */
    private String expandText;

    /** Text for the "Collapse" button when the ad is expandable and expanded. */
    private String collapseText;

    /** Ad is expandable. */
    private boolean expandable;

    /** Ad is expanded. */
    protected boolean expanded;

    /** Cached expanded and collapsed heights. */
    protected PlaybackController expandController;

    private final int topGapPx;

    private final int bottomGapPx;

    /** Padding view allocates distance between downloads and bottom */
    View bottomPaddingView;

    /** Collapsed edge view, used to calculate collapsed height */
    View collapseEdge;

    public ExpandableAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Gaps in pixels around the call-to-action view.
        topGapPx = AdsUtils.dpToPx(context, 8);
        bottomGapPx = AdsUtils.dpToPx(context, 4);

        // The install button gets 7dp horizontal and 6dp vertical padding.
        installButtonPadding = new Point(AdsUtils.dpToPx(context, 7), AdsUtils.dpToPx(context, 6));
    }

    /**
     * Inflate a new ad view from the expandable ad layout.
     *
     * @param context Base context for themes, resources, etc.
     * @param host Host holding the ad.
     * @param listener Listener for ad interactions.
     * @return A constructed, configured ad view.
     */
    public static ExpandableAdView inflateForAd(Context context, AdViewHost host, AdViewListener listener) {
        ExpandableAdView view =
                (ExpandableAdView) View.inflate(context, ResLayout.expandable_ad, null);
        view.bindAd(host, listener);
        return view;
    }

    /**
     * Inflate a new ad view from a byte[] buffer of serialized XML.
     *
     * @param context Base context for themes, resources, etc.
     * @param xml Serialized XML layout bytes.
     * @param inflater XML inflater (handles XML element to View class mapping)
     * @param host Host holding the ad.
     * @param listener Listener for ad interactions.
     * @return A constructed, configured ad view, or null if inflation failed.
     */
    public static ExpandableAdView deserializeForAd(Context context, byte[] xml, XmlBlockInflater inflater,
            AdViewHost host, AdViewListener listener) {
        // The root of the XML must be an ExpandableAdView; a null result is returned without
        // binding.
        ExpandableAdView view = (ExpandableAdView) inflater.inflateBytes(xml, context, null, false);
        if (view != null) {
            view.bindAd(host, listener);
        }

        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The layout must contain these tags; a missing expand arrow fails on the next line.
        expandArrow = (ImageView) findViewWithTag("ads_ivExpandArrow");
        expandArrow.setImageResource(ResDrawable.icn_expand_white);

        bottomPaddingView = findViewWithTag("ads_vCpiBottomPadding");
        collapseEdge = findViewWithTag("ads_collapseEdge");

        // Set the listeners.
        adIconView.setOnClickListener(this);
        setOnClickListener(this);

        // This runs after the views are looked up, because subclasses may override it and add
        // their own views.
        addCollapsibleViews();
    }

    protected void addCollapsibleViews() {
        collapsibleViews.add(adImageView);
        collapsibleViews.add(summaryView);
        collapsibleViews.add(downloadsView);
        collapsibleViews.add(appNameView);
        collapsibleViews.add(categoryView);
        collapsibleViews.add(ratingView);
        collapsibleViews.add(appIconView);
        collapsibleViews.add(bottomPaddingView);
    }

    @Override
    protected boolean isAdChanged(AdViewHost host, AdViewListener listener) {
        boolean localAdChanged = super.isAdChanged(host, listener);
        if (localAdChanged) {
            expandable = false;
            expanded = false;
            expandController = null;

            // Hosts that are not an ExpandableAdHost leave the ad non-expandable and expandController
            // null, and the height getters allow for that.
            if (host instanceof ExpandableAdHost) {
                ExpandableAdHost eHost = (ExpandableAdHost) host;

                expandable = eHost.isExpanded();
                // expanded can only be true when expandable is.
                expanded = expandable && eHost.isCollapsed();
                expandController = eHost.getExpandController();
            }

            final AdSource source = host.getAdConfig();
            updateAnimatedViews(source);

            // Update Visibility since collapsibleViews in ViewHost may changed
            updateVisibility(source);
        }
        return localAdChanged;
    }

    @Override
    protected void applyAdStyle(AdViewHost host) {
        super.applyAdStyle(host);
        final AdSource source = host.getAdConfig();
        animateBottomMargin(source, 0);

        // Apply styles to the expandable ad.
        measureAdLayout(source);

        String userLocale = getResources().getConfiguration().locale.toString();
        if (!expandable) {
            if (source.getSettings() != null) {
                sponsoredText = source.getSettings().getSponsorText(userLocale);
            } else {
                sponsoredText = null;
            }
            if (sponsoredText == null) {
                sponsoredText = getResources().getString(ResourceIds.ymad_sponsored);
            }
        } else {
            // The expandable branch casts without checking, so the style state must be an
            // AdStyleState and the group an AdGroup.
            final AdStyleState styleState = (AdStyleState) source.getSettings();
            final AdGroup adGroup = (AdGroup) source.getAdUnit();
            // Use the display style's arrow color if it sets one.
            final AdDisplayStyle adDisplayStyle = adGroup.getDisplayStyle();
            // The display style's arrow color is used only when flag 65536L is set; otherwise the
            // style state's getMargin() value is the color.
            if (adDisplayStyle != null && adDisplayStyle.hasFlag(65536L)) {
                expandArrow.setColorFilter(adDisplayStyle.getArrowColor());
            } else {
                expandArrow.setColorFilter(styleState.getMargin());

            }

            // A null text from the style falls back to the bundled expand and collapse strings.
            expandText = styleState.getExpandText(userLocale);
            collapseText = styleState.getCollapseText(userLocale);

            if (expandText == null) {
                expandText = getResources().getString(ResourceIds.ymad_ad_expand);
            }

            if (collapseText == null) {
                collapseText = getResources().getString(ResourceIds.ymad_ad_collapse);
            }

        }

        updateExpandText();
    }

    @Override
    protected void onBindComplete() {
        // Reapply the expanded visibility and clear running animations.
        setAnimatedVisibility(expanded, true);
    }

    @Override
    protected void showCpcLayout(AdSource source) {
        // Hide the app views and show the learn-more view.
        installButton.setVisibility(View.GONE);
        downloadsView.setVisibility(View.GONE);
        appIconView.setVisibility(View.GONE);
        appNameView.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);
        learnMoreView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showCpiLayout(AdSource source) {
        learnMoreView.setVisibility(View.GONE);

        // app name.
        appNameView.setVisibility(View.VISIBLE);

        // app icon.
        appIconView.setVisibility(View.VISIBLE);

        // install button.
        installButton.setVisibility(View.VISIBLE);

        // installations text.
        downloadsView.setVisibility(View.VISIBLE);

        // category and star rating are optional.
        categoryView.setVisibility(View.GONE);
        ratingView.setVisibility(View.GONE);

        AdKind kind = (AdKind) source;
        appNameView.setText(kind.getAppName());

        // Download count.
        String count = getDownloadCountText(kind);

        if (count != null) {
            downloadsView.setText(count);
        } else {
            downloadsView.setText(""); // Note: An empty string, not null.
        }

        // If available, show star rating. Otherwise show app category.
        Double rating = getRatingValue(kind);
        // A rating hides the category; without one, the category view is used even if its text is
        // empty.
        if (rating != null) {
            showRatingStars(rating, ratingView);
            ratingView.setVisibility(View.VISIBLE);
            categoryView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(kind.getCategory())) {
                categoryView.setText(kind.getCategory());
            } else {
                categoryView.setVisibility(View.GONE);
                categoryView.setText("");
            }
            categoryView.setVisibility(View.VISIBLE);
            ratingView.setVisibility(View.GONE);
        }

        loadAppIcon(source);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after super.onLayout so it overrides that placement. For example, with b - t =
        // 300 and padding 12, views align to 288.
        int bottomMarginLevel = b - t - getExpandablePaddingBottom();
        alignViewBottom(installButton, bottomMarginLevel);
        alignViewBottom(learnMoreView, bottomMarginLevel);
    }

    protected int getExpandablePaddingBottom() {
        return (int) getResources().getDimension(ResDimen.expandable_padding_bottom);
    }

    private void alignViewBottom(View view, int maxSpace) {
        // GONE views are skipped, and a view without MarginLayoutParams counts as having a zero
        // bottom margin.
        if (view.getVisibility() != View.GONE) {
            int marginBottom = 0;
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginBottom = margin.bottomMargin;
            }

            maxSpace -= marginBottom;
            Rect layout = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            // Only the vertical position moves. With maxSpace 288, a bottom margin of 4 and a view
            // height of 40, the view spans 244 to 284.
            layout.offsetTo(layout.left, maxSpace - layout.height());
            view.layout(layout.left, layout.top, layout.right, layout.bottom);
        }
    }

    /**
     * Any call-to-action type other than 1 or 2 yields null, and measureAdLayout then reserves no
     * width.
     */
    private View getExpandableView(AdSource source) {
        View view = null;

        // 1: learn-more call to action, 2: install call to action.
        switch (source.getType()) {
            case 1:
                view = learnMoreView;
                break;

            case 2:
                view = installButton;
                break;
        }

        return view;
    }

    private int getExpandAnimationDuration() {
        AdSource ad = getAd();
        int duration = 0;
        if (ad.getSettings() instanceof AdStyleState) {
            AdStyleState styleState = (AdStyleState) ad.getSettings();
            duration = styleState.getExpandAnimDuration();
        }

        // If the style gives no positive duration, or the style state is not an AdStyleState, the
        // duration is 500.
        if (duration <= 0) {
            duration = 500;
        }

        return duration;
    }

    private void updateAnimatedViews(AdSource source) {
        // The set is rebuilt only when no ad is bound yet or the call-to-action type differs from
        // the current ad's. For type 2 it is not cleared first; the HashSet drops duplicates.
        if (getAd() == null || source.getType() != getAd().getType()) {
            if (source.getType() == 2) {
                animatedViews.add(downloadsView);
                animatedViews.add(appNameView);
                animatedViews.add(categoryView);
                animatedViews.add(ratingView);
                // AvatarExpandableAdView keeps its app icon out of the animated set.
                if (!(this instanceof AvatarExpandableAdView)) {
                    animatedViews.add(appIconView);
                }
                animatedViews.add(bottomPaddingView);
            } else {
                animatedViews.clear();
            }
            // The ad image and the summary animate for every call-to-action type.
            animatedViews.add(adImageView);
            animatedViews.add(summaryView);
        }
    }

    protected void measureAdLayout(AdSource source) {
        // Styling.
        if (source.getSettings() instanceof AdStyleState) {
            AdStyleState styleState = (AdStyleState) source.getSettings();
            setMarginInfoIcon(styleState);
        }

        // Leave room beside the title for the call-to-action view.
        int iconWidth = 0;

        View expandView = getExpandableView(source);
        if (expandView != null) {
            expandView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            iconWidth = expandView.getMeasuredWidth();
        }
        // The title keeps room for the call-to-action view. An 80px view plus topGapPx (8dp, 16px
        // at density 2) gives 96.
        AdsUtils.setMargin(titleView, 2, iconWidth + topGapPx);

        int padBottom = 0;
        if (source.getType() == 1) {
            learnMoreView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Only learn-more ads pad the summary. A 30px view plus 4dp (8px at density 2) gives
            // 38.
            padBottom = learnMoreView.getMeasuredHeight() + bottomGapPx;
        }
        summaryView.setPadding(0, 0, 0, padBottom);
    }

    /**
     * Sets the info icon's width and the matching margin from the style.
     * 
     * @param styleState the ad's style
     */
    protected void setMarginInfoIcon(AdStyleState styleState) {
        // A positive getInfoIconAreaWidth() is read as dp; zero or less falls back to the dimension
        // resource.
        int margin = styleState.getInfoIconAreaWidth();
        if (margin <= 0) {
            margin = (int) getResources().getDimension(ResDimen.expandable_info_icon_bound_width);
        } else {
            margin = AdsUtils.dpToPx(getContext(), margin);
        }
        // Set the margin of sponsored text.
        AdsUtils.setMargin(sponsorNameView, 0, margin);
        // The icon's width also covers the container's left padding, so it lines up with the
        // sponsor name margin.
        adIconView.getLayoutParams().width = margin + contentWrapper.getPaddingLeft();
    }

    private void updateVisibility(AdSource source) {
        boolean showLearnMore = (source.getType() == 1);
        boolean showInstall = (source.getType() == 2);

        // Set visibilities.
        for (View view : collapsibleViews) {
            setViewVisible(view, false);
        }

        setViewVisible(learnMoreView, showLearnMore);
        setViewVisible(installButton, showInstall);

        // The expand arrow only remains visible when the ad is expandable.
        if (expandable) {
            // A zero duration snaps the arrow to the current state without animating.
            AdsUtils.playTransition(expandArrow, 2, expanded, 0);
        } else {
            expandArrow.clearAnimation();
        }
        setViewVisible(expandArrow, expandable);
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggle this ad view as expanded and animate the transition.
     *
     * @param animate flag to trigger or bypass animations
     */
    /* package */void setExpandedAnimated(boolean animate) {

        AdSource source = getAd();
        // The flag is flipped first, so the target height, the transitions, the bottom margin and
        // the state in createEvent all use the new value.
        expanded = !expanded;

        int duration = 0;
        if (animate) {
            duration = getExpandAnimationDuration();
        }

        // Animation from 'start' to 'end' height.
        int start = getHeight();
        // This runs after start is read because getExpandedHeight makes the animated views VISIBLE
        // and re-measures the view at its current width with unspecified height.
        int end = (expanded ? getExpandedHeight() : getCollapsedHeight());

        for (View view : animatedViews) {
            AdsUtils.playTransition(view, 1, expanded, duration);
        }

        // The crossfade runs only when the sponsor text is showing.
        if (sponsorTextView.getVisibility() == View.VISIBLE) {
            ExpandableAdCallback callback = new ExpandableAdCallback(this);
            AdsUtils.createCrossfadeAnimator(getContext(), sponsorTextView, callback).start();
        }

        AdsUtils.playTransition(expandArrow, 2, expanded, duration);

        // Only install ads move the install button's margin while expanding.
        if (source.getType() == 2) {
            animateBottomMargin(getAd(), duration);
        }
        Animator growAnimation =
                ValueAnimator.ofObject(new HeightEvaluator(this), new Object[] {start, end});
        growAnimation.setDuration(duration);
        growAnimation.addListener(new ExpandableAdTransitionListener(this));

        // Start animating.
        growAnimation.start();

    }

    protected void animateBottomMargin(AdSource ad, int duration) {
        int yOffset = 0;
        if (ad.getType() == 2 && expanded) {
            int iconHeight = appIconView.getLayoutParams().height;
           // This centres the install button on the app icon: an icon height of 96 and a button
           // height of 48 give 24.
           yOffset = (iconHeight - installButton.getHeight()) / 2;
        }

        // A zero duration, as from applyAdStyle, sets the margin at once; otherwise it animates
        // from the current bottom margin to yOffset.
        if (duration == 0) {
            // Apply the margin directly.
            AdsUtils.setMargin(installButton, 3, yOffset);
        } else {
            int bottomMargin = 0;
            if (installButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) installButton.getLayoutParams();
                bottomMargin = margin.bottomMargin;
            }

            Animator animator =
                    ValueAnimator.ofObject(new MarginEvaluator(installButton,
                            3), new Object[] {bottomMargin, yOffset});
            animator.setDuration(duration);
            animator.start();
        }
    }

    private int getExpandedHeight() {
        int height;

        applyExpandedVisibility(true);
        // The expanded height is reused from expandController while isPaused() holds; otherwise it is
        // measured and stored, so hosts sharing one controller skip re-measuring.
        if (expandController != null && expandController.isPaused()) {
            height = expandController.getMaxProgress();
        } else {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            height = getMeasuredHeight();
            if (expandController != null) {
                expandController.setMaxProgress(height);
            }
        }

        return height;
    }

    protected int getCollapsedHeight() {
        int height;

        // While isAnimating() holds, the cached progress is the collapsed height; otherwise it is
        // the bottom of collapseEdge, as laid out, which is then stored.
        if (expandController != null && expandController.isAnimating()) {
            height = expandController.getProgress();
        } else {
            // The collapsed height ends at the bottom of the collapse edge view.
            height = collapseEdge.getBottom();

            if (expandController != null) {
                expandController.setProgress(height);
            }
        }

        return height;
    }

    void applyExpandedVisibility(boolean animating) {
        setAnimatedVisibility(animating, false);
    }

    private void setAnimatedVisibility(boolean show, boolean clearAnimation) {
        for (View view : animatedViews) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            if (clearAnimation) {
                view.clearAnimation();
            }
        }
    }
    
    final void updateExpandText() {
        if (!expandable) {
            sponsorTextView.setText(sponsoredText);
        } else if (!expanded) {
            sponsorTextView.setText(expandText);
        } else {
            sponsorTextView.setText(collapseText);
        }
    }

    private void notifyExpandListener(AdPosition pos) {
        if (this.interactionListener instanceof ExpandableAdViewListener) {
            ((ExpandableAdViewListener) this.interactionListener).onExpandChanged(this, expanded, pos);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        // If view width gets changed, the cached heights are no longer valid.
        if (ow != w) {
            // Cached heights are measured at an exact width, so only a width change drops them; a
            // height-only change keeps the cache.
            if (expandController != null) {
                expandController.reset();
            }
        }

        super.onSizeChanged(w, h, ow, oh);
    }

    /**
     * Handles clicks: a click on the background of an expandable ad toggles the expansion; other clicks are
     * reported as link clicks.
     */
    @Override
    public void onClick(View view) {
        if (view == this) {
            int actionId = getTagId(findTouchedChild());

            // A background tap on an expandable ad toggles only when its tag id is outside
            // noExpandActions and the touch lies above the collapsed height; touches lower down do
            // nothing. Non-expandable ads report every background tap as event 0.
            if (expandable && !isNoExpandAction(actionId)) {
                // We are outside the content, expand/collapse
                if (expandable && touchY < getCollapsedHeight()) {
                    notifyEvent(2, actionId);
                }
            } else {
                notifyEvent(0, actionId);   
            }
        } else if (view.getId() == ResId.ivAdIcon) {
            notifyEvent(1, 3);  
        } else if (view.getId() == ResId.tvInstallButton) {
            notifyEvent(0, 2);
        } else if (view.getId() == ResId.tvLearnMore) {
            notifyEvent(0, 1);
        }
    }

    private boolean isNoExpandAction(int actionId) {
        return noExpandActions.contains(actionId);
    }

    @Override
    protected int getTagId(View view) {
        // Tag id 6 is not in noExpandActions, so taps on the sponsor text or the arrow toggle
        // expansion.
        if (view == sponsorTextView || view == expandArrow) {
            return 6;
        }

        return super.getTagId(view);
    }

    @Override
    protected AdPosition createEvent(int action) {
        long time = SystemClock.elapsedRealtime();
        // 257 marks an event raised while expanded, 256 one raised while collapsed.
        int state = (expanded ? 257 : 256);
        return new AdPosition(time, action, state);
    }

    @Override
    protected void dispatchEvent(int type, AdPosition event) {
        // Event type 2 toggles the expansion.
        if (type == 2) {
            // The toggle happens before the listener is called, so the listener sees the new
            // expanded state.
            setExpandedAnimated(true);
            notifyExpandListener(event);
        } else {
            super.dispatchEvent(type, event);
        }
    }
}
