/*
 * Drives the feedback overlay of a single ad view. bindViews looks up the card's views by tag and
 * builds the popup. applyAdResult then switches between the ad content with an optional hide icon
 * and the feedback wrapper, according to the ad's feedback state. The two update methods set
 * texts, colors and icons from the ad config and the display style. Tapping the hide icon opens a
 * dimmed popup in its own window, and its hide and policy options report back through the
 * AdViewListener and the FeedbackListener. The card also listens on the EventRegistry for
 * submitted and error events for its current ad, then refreshes itself or animates to the feedback
 * layout. bindViews must run before the view methods, and setEventHandler must run before a popup
 * option is chosen.
 */
package com.yahoo.mobile.client.share.android.ads.feedback;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.Event;
import com.yahoo.mobile.client.share.android.ads.core.events.EventListener;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.resources.ResDimen;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;
import com.yahoo.mobile.client.share.android.ads.views.AdView;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.AdViewListener;

import java.net.URL;

public class FeedbackCard implements View.OnClickListener, EventListener
{
    /**
     * Event types accepted by reportEvent, passed by the popup's hide and policy listeners
     * together with the reason code.
     */
    static final int FEEDBACK_EVENT_COMPLETE = 0;
    static final int FEEDBACK_EVENT_ERROR = 1;
    static final int FEEDBACK_REASON_POLICY = 7;

    /**
     * Event ids registered with the EventRegistry in the constructor and matched again in onEvent.
     */
    private static final int EVENT_FEEDBACK_SUBMITTED = 0;
    private static final int EVENT_FEEDBACK_ERROR = 1;

    /**
     * NONE and HIDEICON keep the ad content visible, without or with the hide icon. OPTIONS and
     * FEEDBACK show the feedback wrapper, and only OPTIONS shows feedbackMore.
     */
    private static final int FEEDBACK_STATE_NONE = 0;
    private static final int FEEDBACK_STATE_HIDEICON = 1;
    private static final int FEEDBACK_STATE_OPTIONS = 2;
    private static final int FEEDBACK_STATE_FEEDBACK = 3;

    /**
     * Layout style codes from the constructor argument. They select the fonts, the popup arrow
     * margin, and whether a submitted event animates.
     */
    private static final int AD_STYLE_SINGLE = 1;
    private static final int AD_STYLE_LANDSCAPE = 5;
    private static final int AD_STYLE_SINGLE_SMALLMED = 6;
    private static final int AD_STYLE_SINGLE_LARGEMED = 7;

    private AdViewHost currentResult;
    private AdSource currentAd;
    private ImageView adIcon;
    /**
     * Package-visible so that CollapseAnimation can fade and hide these wrappers.
     */
    RelativeLayout feedbackWrapper;
    RelativeLayout contentWrapper;
    private ImageView feedbackIcon;
    private ImageView feedbackMore;
    private TextView feedbackTitle;
    private TextView feedbackSubtitle;
    private View feedbackBackground;
    private TextView policyText;
    private ImageView policyIcon;
    private TextView hideText;
    private ImageView hideIcon;

    private WindowManager windowManager;
    private ViewGroup popupContainer = null;
    private View popupView = null;
    private ImageView peakIcon = null;
    /**
     * Width of the hide icon, measured once and cached; -1 means it has not been measured yet.
     */
    private int hideIconWidth = -1;

    /**
     * The state and style from the last applyAdResult, compared by identity by needsRefresh and
     * the update methods to skip unchanged results.
     */
    private int lastStatus;
    private AdDisplayStyle previousState;
    private Context context;
    private final FeedbackListener callback;
    /**
     * Package-visible because ExpandAnimation resizes this view directly.
     */
    AdView adView;
    private int layoutStyle;
    private AdViewListener eventHandler;

    /**
     * Start and end heights for ExpandAnimation, measured on the first animateExpand and reused
     * afterwards; 0 means not yet measured.
     */
    int cachedHeight = 0;
    int expandedHeight = 0;
    /**
     * Created lazily by animateExpand and reused on each later run.
     */
    private Animation sizeAnimation = null;
    private Animation fadeAnimation = null;

    /**
     * Registers for both feedback events so that onEvent receives them. The WindowManager fetched
     * here is the one positionPopup adds the popup window to.
     */
    public FeedbackCard(AdView view, int layoutStyle, FeedbackListener listener)
    {
        adView = view;
        this.layoutStyle = layoutStyle;
        callback = listener;

        context = view.getContext();
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        EventRegistry.getInstance().register(EVENT_FEEDBACK_SUBMITTED, this);
        EventRegistry.getInstance().register(EVENT_FEEDBACK_ERROR, this);
    }

    /**
     * Must run before the update, text size and popup methods, because they all use the views
     * found here. The title, subtitle and more views are searched inside feedbackWrapper, so that
     * wrapper must be present.
     */
    public void bindViews(AdView adView)
    {
        adIcon = (ImageView) adView.findViewWithTag("ads_ivAdIcon");
        feedbackWrapper = (RelativeLayout) adView.findViewWithTag("ads_rlFeedbackWrapper");

        feedbackIcon = (ImageView) adView.findViewWithTag("ads_ivAdFeedbackIcon");
        feedbackTitle = (TextView) feedbackWrapper.findViewWithTag("ads_tvFeedbackTitle");
        feedbackSubtitle = (TextView) feedbackWrapper.findViewWithTag("ads_tvFeedbackSubtitle");
        feedbackMore = (ImageView) feedbackWrapper.findViewWithTag("ads_ivFeedbackMore");
        feedbackBackground = adView.findViewWithTag("ads_vWBackground");

        feedbackMore.setImageResource(ResDrawable.ic_feedback);
        feedbackIcon.setImageResource(ResDrawable.ic_down);
        // Clicks on the hide icon reach onClick, which opens the popup only in HIDEICON state.
        feedbackIcon.setOnClickListener(this);

        contentWrapper = (RelativeLayout) adView.findViewWithTag("ads_rlContenWrapper");

        // setupPopup keeps an existing container and popup view, so binding again only refreshes
        // the popup's text fields, fonts and icons.
        setupPopup();
        applyFonts();
    }


    /**
     * The two medium single styles get medium and regular fonts; every other style uses the light
     * font for both texts.
     */
    private void applyFonts()
    {
        switch (layoutStyle)
        {
            case AD_STYLE_SINGLE_SMALLMED:
            case AD_STYLE_SINGLE_LARGEMED:

                FontUtils.applyFont(context, feedbackTitle, FontType.ROBOTO_MEDIUM);
                FontUtils.applyFont(context, feedbackSubtitle, FontType.ROBOTO_REGULAR);
                break;

            default:
                FontUtils.applyFont(context, feedbackTitle, FontType.ROBOTO_LIGHT);
                FontUtils.applyFont(context, feedbackSubtitle, FontType.ROBOTO_LIGHT);
                break;
        }
    }


    /**
     * Returns false only when an ad has already been applied and its feedback state equals
     * lastStatus. For example, lastStatus 1 with a result in state 1 gives false, and a result in
     * state 2 gives true.
     */
    public boolean needsRefresh(AdViewHost result, AdViewListener eventHandler)
    {
        if(currentAd != null)
        {
            int state = result.getAdConfig().getFeedbackState();
            if(lastStatus == state)
            {
                return false;
            }
        }
        return true;
    }


    public void updateFeedbackView(AdViewHost result)
    {
        // Nothing to do without a style or when nothing changed
        AdDisplayStyle style = result.getAdSession();
        // The method skips only when both the style object and the feedback state match the last
        // applied result.
        boolean unchanged = (previousState == style);
        unchanged = (lastStatus == result.getAdConfig().getFeedbackState()) && unchanged;
        if((style == null) || unchanged)return;

        // HIDEICON sets the hide icon; OPTIONS and FEEDBACK set the more icon and the text colors;
        // any other state changes nothing here.
        switch (result.getAdConfig().getFeedbackState())
        {
            case FEEDBACK_STATE_HIDEICON:
                loadIcon(result.getAdConfig(), style);
                break;
            case FEEDBACK_STATE_OPTIONS:
            case FEEDBACK_STATE_FEEDBACK:

                // Apply the style from the configuration to the overlay
                loadFeedbackIcon(result.getAdConfig(), style);

                // Flag bits select which style colors apply: for example, flags 0x22 color both
                // texts, and 0x02 colors only the title.
                long mask = style.getFlags();
                // Title color flag
                if((mask & 2L) != 0)
                {
                    feedbackTitle.setTextColor(style.getPaddingLeft());
                }

                // Subtitle color flag
                if((mask & 0x20L) != 0)
                {
                    feedbackSubtitle.setTextColor(style.getMarginLeft());
                }
                break;
        }
    }


    public void updateFeedbackText(AdViewHost result)
    {
        AdSource ad = result.getAdConfig();
        AdDisplayStyle style = result.getAdSession();
        // Skip when the ad has no feedback config or nothing changed
        boolean unchanged = (ad.getFeedbackState() == lastStatus);
        // The update is skipped when the state matches lastStatus and the style is non-null or the
        // same object as before. It is also skipped when the config is null or the ad is not
        // actionable.
        unchanged = ((previousState == style) || (style != null)) && unchanged;
        AdConfig config = ad.getConfig();
        unchanged = (config == null) || unchanged;
        unchanged = !ad.isActionable() || unchanged;
        if(unchanged)return;

        // The locale string selects the localized config text. Each empty text falls back to a
        // bundled string resource.
        String locale = context.getResources().getConfiguration().locale.toString();
        switch (ad.getFeedbackState())
        {
        case FEEDBACK_STATE_HIDEICON:
            String text = config.getFooterText(locale);
            if(!StringUtils.isEmpty(text))
            {
                policyText.setText(text);
            }
            else
            {
                policyText.setText(ResourceIds.ymad_feedback_info);
            }

            text = config.getBadgeText(locale);
            if(!StringUtils.isEmpty(text))
            {
                hideText.setText(text);
            }
            else
            {
                hideText.setText(ResourceIds.ymad_feedback_hide);
            }

            Drawable drawable = context.getResources().getDrawable(ResDrawable.ic_down);
            // Clears any color filter on the drawable, so the icon shows untinted in this state.
            drawable.setColorFilter(null);
            feedbackIcon.setImageDrawable(drawable);
            break;

        // OPTIONS shows the config's title and body texts, with the colors taken from the config.
        case FEEDBACK_STATE_OPTIONS:

            // Apply the style from the configuration to the textview
            text = config.getTitleText(locale);
            if(!StringUtils.isEmpty(text))
            {
                feedbackTitle.setText(text);
            }
            else
            {
                feedbackTitle.setText(ResourceIds.ymad_feedback_hidden_text);
            }
            feedbackTitle.setTextColor(config.getTitleMaxLines());

            // Apply the style from the configuration to the textview
            text = config.getBodyText(locale);
            if(!StringUtils.isEmpty(text))
            {
                feedbackSubtitle.setText(text);
            }
            else
            {
                feedbackSubtitle.setText(ResourceIds.ymad_feedback_hidden_subtext);
            }
            feedbackSubtitle.setTextColor(config.getBodyMaxLines());

            drawable = context.getResources().getDrawable(ResDrawable.ic_feedback);
            drawable.setColorFilter(null);
            feedbackIcon.setImageDrawable(drawable);
            break;

        // FEEDBACK shows the config's CTA and sponsor texts in place of the title and body.
        case FEEDBACK_STATE_FEEDBACK:
            text = config.getCtaText(locale);
            if(!StringUtils.isEmpty(text))
            {
                feedbackTitle.setText(text);
            }
            else
            {
                feedbackTitle.setText(ResourceIds.ymad_feedback_submitted_text);
            }
            feedbackTitle.setTextColor(config.getCtaMaxLines());

            text = config.getSponsorText(locale);
            if(!StringUtils.isEmpty(text))
            {
                feedbackSubtitle.setText(text);
            }
            else
            {
                feedbackSubtitle.setText(ResourceIds.ymad_feedback_submitted_subtext);
            }
            feedbackSubtitle.setTextColor(config.getSponsorMaxLines());

            drawable = context.getResources().getDrawable(ResDrawable.ic_feedback);
            drawable.setColorFilter(null);
            feedbackIcon.setImageDrawable(drawable);
            break;
        }
    }


    /**
     * Records the result as current for needsRefresh, onEvent and refreshFromAd, then switches the
     * visible layout. It returns true only when the feedback wrapper is shown. A non-actionable ad
     * falls back to content without the hide icon, while an unknown state changes nothing and
     * returns false.
     */
    public boolean applyAdResult(AdViewHost result)
    {
        boolean hasFeedback = false;

        currentAd = result.getAdConfig();
        previousState = result.getAdSession();
        currentResult = result;
        lastStatus = result.getAdConfig().getFeedbackState();
        if(!currentAd.isActionable())
        {
            setHideIconState(FEEDBACK_STATE_NONE);
        }
        else
        {
            int state = currentAd.getFeedbackState();
            switch (state)
            {
                case FEEDBACK_STATE_NONE:
                case FEEDBACK_STATE_HIDEICON:

                    setHideIconState(state);
                    break;
                case FEEDBACK_STATE_OPTIONS:
                case FEEDBACK_STATE_FEEDBACK:

                    setFeedbackVisible(state);
                    hasFeedback = true;
                    break;
            }
        }

        return hasFeedback;
    }


    @Override
    public void onClick(View view)
    {
        // Other views this listener might be attached to are ignored, and so are clicks in any
        // state other than HIDEICON.
        if ((view == feedbackIcon) && (currentAd.isActionable()) && (currentAd.getFeedbackState() == FEEDBACK_STATE_HIDEICON))
        {
            positionPopup(view);
        }
    }

    /**
     * Shows the ad content, hides the feedback wrapper and background, then shows or hides the
     * hide icon. The ad icon's margin changes only when the icon's visibility actually flips, so
     * repeated calls do not stack margins.
     */
    private void setHideIconState(int visibilityState)
    {
        adView.setContentVisible(true);
        feedbackWrapper.setVisibility(View.GONE);
        if(feedbackBackground != null)feedbackBackground.setVisibility(View.GONE);

        switch (visibilityState)
        {
        case FEEDBACK_STATE_NONE:

            if (feedbackIcon.getVisibility() == View.VISIBLE)
            {
                feedbackIcon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams rlIcon = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();
                // Without the hide icon, the ad icon keeps only the stream's right padding.
                rlIcon.rightMargin = (int) context.getResources().getDimension(ResDimen.stream_ad_padding_right);
                adIcon.setLayoutParams(rlIcon);
            }
            break;

        case FEEDBACK_STATE_HIDEICON:
            if (feedbackIcon.getVisibility() != View.VISIBLE)
            {
                // Show the feedback icon and make room for it
                feedbackIcon.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rlIcon = (RelativeLayout.LayoutParams) adIcon.getLayoutParams();

                // The icon is measured unconstrained once, since it may not have been laid out
                // yet, and the width is cached.
                if (hideIconWidth <= 0)
                {
                    feedbackIcon.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));
                    hideIconWidth = feedbackIcon.getMeasuredWidth();
                }

                // The margin is the icon width plus the icon's margin plus the stream padding, for
                // example 48 + 8 + 16 = 72 px, which places the ad icon left of the hide icon.
                rlIcon.rightMargin = (int) (hideIconWidth + context.getResources().getDimension(ResDimen.ad_hide_icon_margin_left) + context.getResources().getDimension(ResDimen.stream_ad_padding_right));
                adIcon.setLayoutParams(rlIcon);
            }
            break;
        }
    }

    /**
     * Hides the ad content and shows the feedback wrapper and the optional background.
     */
    private void setFeedbackVisible(int visibilityState)
    {
        adView.setContentVisible(false);
        feedbackWrapper.setVisibility(View.VISIBLE);
        if(feedbackBackground != null)feedbackBackground.setVisibility(View.VISIBLE);

        switch (visibilityState)
        {
            case FEEDBACK_STATE_OPTIONS:
                feedbackMore.setVisibility(View.VISIBLE);
                break;
            case FEEDBACK_STATE_FEEDBACK:
                feedbackMore.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * Sets the hide icon image and tint.
     * The image is retrieved from the ad config.
     *
     * If no image exists, the down icon is used,
     * tinted with the style's color when its flag is set.
     */
    private void loadIcon(AdSource config, AdDisplayStyle session)
    {
        // Check for badge URL in ad config
        URL badgeURL = null;
        // A null config, or a config without an image URL, falls through to the bundled down icon.
        if(config != null)
        {
            AdConfig ac = config.getConfig();
            if((ac != null) && (ac.getImage() != null) && (ac.getImage().getUrl() != null))
            {
                badgeURL = ac.getImage().getUrl();
            }
        }

        // Apply the badge image
        if(badgeURL != null)
        {
            adView.loadImage(feedbackIcon, badgeURL, 3);
        }
        else if((session != null) && ((session.getFlags() & 0x2000L) != 0))
        {
            Drawable drawable = context.getResources().getDrawable(ResDrawable.ic_down);
            drawable.setColorFilter(session.getTextSize(), PorterDuff.Mode.SRC_ATOP);
            feedbackIcon.setImageDrawable(drawable);
        }
        else
        {
            Drawable drawable = context.getResources().getDrawable(ResDrawable.ic_down);
            drawable.setColorFilter(null);
            feedbackIcon.setImageDrawable(drawable);
        }
    }


    /**
     * Sets the image and image tint.
     * The image is retrieved from the ad config.
     * If no image exists, the feedback icon is used,
     * tinted with the style's color when its flag is set.
     */
    private void loadFeedbackIcon(AdSource config, AdDisplayStyle session)
    {
        // Check for badge URL in ad config
        URL badgeURL = null;
        // The same image lookup as loadIcon, but the result goes to feedbackMore, with the
        // feedback icon as the fallback.
        if(config != null)
        {
            AdConfig ac = config.getConfig();
            if((ac != null) && (ac.getImage() != null) && (ac.getImage().getUrl() != null))
            {
                badgeURL = ac.getImage().getUrl();
            }
        }

        // Apply the badge image
        if(badgeURL != null)
        {
            adView.loadImage(feedbackMore, badgeURL, 4);
        }
        else if((session != null) && ((session.getFlags() & 0x2000L) != 0))
        {
            Drawable drawable = context.getResources().getDrawable(ResDrawable.ic_feedback);
            drawable.setColorFilter(session.getTextSize(), PorterDuff.Mode.SRC_ATOP);
            feedbackMore.setImageDrawable(drawable);
        }
        else
        {
            Drawable drawable = context.getResources().getDrawable(ResDrawable.ic_feedback);
            drawable.setColorFilter(null);
            feedbackMore.setImageDrawable(drawable);
        }
    }


    /**
     * Raises an event to return back to the app
     */
    protected void reportEvent(int type, int reason)
    {
        // Stamps the event with the elapsed realtime and the reason code.
        AdPosition position = new AdPosition(SystemClock.elapsedRealtime(), reason);
        switch (type)
        {
        case FEEDBACK_EVENT_ERROR:
            // eventHandler must have been set through setEventHandler before this runs.
            eventHandler.onAdError(adView, position);
            break;

        case FEEDBACK_EVENT_COMPLETE:
            eventHandler.onAdCompleted(adView, position);
            // Only a completion also tells the FeedbackListener that this card was hidden.
            callback.onHidden(this);
            break;
        }
    }


    /**
     * Creates the feedback popup.
     * Inflates its layout and looks up the image views,
     * text views and buttons in it.
     */
    private void setupPopup()
    {
        // Create a popup layout
        if (popupContainer == null)
        {
            // The container becomes the window root in positionPopup, and taps on its own area
            // dismiss the popup.
            popupContainer = new PopupLayout(this, context);
            popupContainer.setOnClickListener(new DismissClickListener(this));
        }

        // Inflated only once; the policy and hide rows get their click listeners here.
        if (popupView == null)
        {
            // Inflate a popup view into the layout
            popupView = View.inflate(context, ResLayout.feedback_popup, null);
            peakIcon = (ImageView) popupView.findViewById(ResId.ivFeedbackPeak);

            // Set the event click listeners for the popup
            popupView.findViewWithTag("ads_llFeedbackPolicy").setOnClickListener(new PolicyClickListener(this));
            popupView.findViewWithTag("ads_llFeedbackHide").setOnClickListener(new HideClickListener(this));
        }

        // Look up the views of the popup
        policyText = (TextView) popupView.findViewWithTag("ads_tvFeedbackPolicy");
        policyIcon = (ImageView) popupView.findViewWithTag("ads_ivFeedbackPolicy");
        hideText = (TextView) popupView.findViewWithTag("ads_tvFeedbackHide");
        hideIcon = (ImageView) popupView.findViewWithTag("ads_ivFeedbackHide");

        // Only the two medium styles override the popup fonts; other styles keep the fonts from
        // the layout.
        switch (layoutStyle)
        {
            case AD_STYLE_SINGLE_SMALLMED:
            case AD_STYLE_SINGLE_LARGEMED:

                // Force the regular font on the popup text views
                FontUtils.applyFont(context, policyText, FontType.ROBOTO_REGULAR);
                FontUtils.applyFont(context, hideText, FontType.ROBOTO_REGULAR);
                break;
        }

        // Apply the images for the policy and hide icons
        hideIcon.setImageResource(ResDrawable.ic_hide);
        policyIcon.setImageResource(ResDrawable.ic_info_popup);
    }

    /**
     * Dismisses the popup window
     */
    protected void dismissPopup()
    {
        // Must run only while the container is in the window, because WindowManager.removeView
        // throws for a view it does not hold.
        popupContainer.removeAllViews();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(popupContainer);
    }


    /**
     * Calculates the position and layout of the popup window.
     *
     * @param anchor The view to use as an anchor
     */
    private void positionPopup(View anchor)
    {
        // The view's context must be an Activity, because its window flags are read to detect
        // fullscreen.
        int[] location = new int[2];
        int margin = 0;

        // The status bar is shown unless the activity is fullscreen
        boolean translucent = (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;

        anchor.getLocationOnScreen(location);
        int top = location[1];

        // Get the margin based on the current style
        switch (layoutStyle)
        {
        // The popup arrow's right margin depends on the layout style, in dp; any other style
        // leaves it at 0.
        case AD_STYLE_SINGLE:
            margin = 14;
            break;
        case AD_STYLE_LANDSCAPE:
            margin = 4;
            break;
        case AD_STYLE_SINGLE_SMALLMED:
            margin = 12;
            break;
        case AD_STYLE_SINGLE_LARGEMED:
            margin = 8;
            break;
        }

        // Converted to pixels before it is set on the arrow's layout params.
        margin = AdsUtils.dpToPx(context, margin);

        // Position the peak icon
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) peakIcon.getLayoutParams();
        params.rightMargin = margin;
        peakIcon.setLayoutParams(params);

        // Calculate the top margin of the popup
        top = top - anchor.getPaddingTop() + anchor.getHeight();
        // Moves the screen y into window coordinates below the status bar. For example, anchor y
        // 500, padding 10, height 40 and status bar 50 give 500 - 10 + 40 - 50 = 480.
        if (translucent)
            top -= AdsUtils.getStatusBarHeight(context);

        // Create the layout parameters for the popup
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;

        // 10dp side margins
        params.leftMargin = params.rightMargin = AdsUtils.dpToPx(context, 10);

        // Add the popup to the layout
        if (popupContainer != null)
        {
            // Remove the layout from it's last holder and add it to the container
            ViewParent viewParent = popupView.getParent();
            // A view can have only one parent, so it is detached from any earlier holder first;
            // addView throws otherwise.
            if (viewParent instanceof ViewGroup)
                ((ViewGroup) viewParent).removeView(popupView);
            popupContainer.addView(popupView, params);
        }

        // Create the window parameters
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // The popup uses a translucent, dimmed window with dialog animations, and the default
        // params make it fill the screen.
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.dimAmount = 0.5f;
        windowParams.windowAnimations = android.R.style.Animation_Dialog;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Keep a fullscreen activity fullscreen
        if (!translucent)
            windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;


        // Move the popup from it's last holder and add it to the window as a dialog
        ViewParent viewParent = popupContainer.getParent();
        if (viewParent instanceof ViewGroup)
            ((ViewGroup) viewParent).removeView(popupContainer);
        // The popup appears as its own window above the activity until dismissPopup removes it.
        windowManager.addView(popupContainer, windowParams);
    }


    @Override
    public void onEvent(int type, Object sender, Event evt)
    {
        if(currentAd == null)return;

        DomainEvent de = (DomainEvent) evt;
        // Acts only when the event refers to this exact ad object, its domain equals the ad id,
        // and the ad is actionable. evt must be a DomainEvent.
        if(StringUtils.isEmpty(de.domain) || (currentAd != de.adRequest) || !currentAd.isActionable() || !currentAd.getAdId().equals(de.domain))
        {
            return;
        }

        switch (type)
        {
        case EVENT_FEEDBACK_SUBMITTED:
             // Single and small-medium styles animate to the feedback layout; other styles switch
             // to it immediately.
             if((layoutStyle == AD_STYLE_SINGLE) || (layoutStyle == AD_STYLE_SINGLE_SMALLMED))
             {
                 animateExpand();
             }
             else
             {
                 refreshFromAd();
                 adView.invalidate();
             }
            break;

        case EVENT_FEEDBACK_ERROR:
            // After an error, the card is rebuilt from the current result without animation.
            refreshFromAd();
            adView.invalidate();

            break;
        }
    }


    private void refreshFromAd()
    {
        // The update methods run before applyAdResult overwrites lastStatus and previousState, so
        // their unchanged checks compare against the earlier values.
        updateFeedbackText(currentResult);
        updateFeedbackView(currentResult);
        applyAdResult(currentResult);
    }


    // Size and resource initialization for animation
    private void animateExpand()
    {
        // The collapsed height is captured once, before refreshFromAd hides the content.
        if(cachedHeight <= 0)
        {
            cachedHeight = adView.getHeight();
        }
        refreshFromAd();
        int width = adView.getWidth();
        if(expandedHeight <= 0)
        {
            // The feedback-only height is measured once at the current width with the content
            // gone; the UNSPECIFIED height spec leaves the height unconstrained.
            feedbackWrapper.setVisibility(View.VISIBLE);
            contentWrapper.setVisibility(View.GONE);

            adView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cachedHeight, View.MeasureSpec.UNSPECIFIED));
            expandedHeight = adView.getMeasuredHeight();
        }

        if(sizeAnimation == null)
        {
            sizeAnimation = new ExpandAnimation(this);
            sizeAnimation.setDuration(400);
        }

        if(fadeAnimation == null)
        {
            fadeAnimation = new CollapseAnimation(this);
            fadeAnimation.setDuration(200);
        }

        // Both wrappers stay visible for the cross-fade, and CollapseAnimation hides the content
        // at its end.
        contentWrapper.setAlpha(1.0f);
        feedbackWrapper.setAlpha(0.0f);
        contentWrapper.setVisibility(View.VISIBLE);
        feedbackWrapper.setVisibility(View.VISIBLE);

        // Not sharing the interpolator lets each child keep its own duration, so the 400 ms resize
        // and the 200 ms fade start together.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(sizeAnimation);
        set.addAnimation(fadeAnimation);
        adView.startAnimation(set);
    }


    @Override
    public int getPriority()
    {
        return 10;
    }


    public void setEventHandler(AdViewListener eventHandler)
    {
        this.eventHandler = eventHandler;
    }


    /**
     * Sizes are in pixels. The popup texts use 87.5% of the body size, truncated, so a 32 px body
     * gives 28 px.
     */
    public void applyTextSize(TextSize size)
    {
        // Apply the style from the configuration to the textview
        feedbackTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.titleSize);
        feedbackSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.bodySize);
        policyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size.bodySize * 0.875));
        hideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(size.bodySize * 0.875));
    }


}
