/*
 * Card-style ad view that gives its call-to-action and install buttons fixed padding and a card
 * button background, and hands feedback UI to a FeedbackCard helper. The helper is built in the
 * constructor and gets its views in initViews. It then takes part in change detection, style and
 * theme updates, content binding and listener changes. Theme overrides from the host's display
 * style apply only when that style differs from the current theme, and the flag bits and the ad
 * type decide which ones apply.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.android.fonts.FontUtils;
import com.yahoo.android.fonts.FontType;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.TextProvider;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackCard;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

public class CardAdView extends AdView {

    /**
     * Created in the constructor; its views are bound only once initViews runs.
     */
    public FeedbackCard cardHelper;

    /**
     * The root of the inflated layout must be a CardAdView for the cast to succeed.
     */
    public static CardAdView create(Context context, AdViewHost adSession, AdViewListener listener, boolean lazyLoading) {
        CardAdView cardAdView = (CardAdView) View.inflate(context, ResLayout.card_ad, null);
        cardAdView.bindAd(adSession, listener);
        return cardAdView;
    }

    public static CardAdView createFromBytes(Context context, byte[] data, XmlBlockInflater inflater, AdViewHost adSession, AdViewListener listener, boolean lazyLoading) {
        // Returns null without binding when the inflater gives no view.
        CardAdView cardAdView = (CardAdView) inflater.inflateBytes(data, context, null, false);

        if (cardAdView != null) {
            cardAdView.bindAd(adSession, listener);
        }
        return cardAdView;
    }

    public CardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp horizontal and 8 dp vertical padding, shared by both buttons.
        installButtonPadding = new Point(AdsUtils.dpToPx(context, 16), AdsUtils.dpToPx(context, 8));
        cardHelper = new FeedbackCard(this, 6, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Point padding = getInstallButtonPadding();
        // Both buttons start with the card background here; later binding and theme code reapply
        // it.
        learnMoreView.setPadding(padding.x, padding.y, padding.x, padding.y);
        learnMoreView.setBackgroundResource(ResDrawable.btn_install_card);
        installButton.setBackgroundResource(ResDrawable.btn_install_card);
        cardHelper.bindViews(this);
    }

    @Override
    protected boolean isAdChanged(AdViewHost adHost, AdViewListener listener) {
        // The non-short-circuit | runs needsRefresh even when the base already reports a change,
        // so true | x still calls the helper.
        return super.isAdChanged(adHost, listener) | cardHelper.needsRefresh(adHost, listener);
    }

    @Override
    protected void applyAdStyle(AdViewHost adHost) {
        super.applyAdStyle(adHost);
        cardHelper.updateFeedbackText(adHost);
    }

    @Override
    protected void applyThemeColors(AdViewHost adHost) {
        super.applyThemeColors(adHost);

        AdSource adSource = adHost.getAdConfig();
        AdDisplayStyle theme = getTheme();
        AdDisplayStyle displayStyle = adHost.getAdSession();
        if (displayStyle != null && theme != displayStyle) {           // Only when the host's style differs from the current theme
            // Bits are tested independently: with flags 0x1080 a type-1 ad gets both the text
            // color and the background, and with 0x80 only the text color.
            long flags = displayStyle.getFlags();
            switch (adSource.getType()) {
                case 1:

                    // Call-to-action text color
                    if ((flags & 0x80L) != 0) {
                        learnMoreView.setTextColor(displayStyle.getPaddingRight());
                    }

                    if ((flags & 0x1000L) != 0) {
                        Drawable background = displayStyle.getBackground();
                        Point padding = getInstallButtonPadding();
                        learnMoreView.setPadding(padding.x, padding.y, padding.x, padding.y);

                        // A null background from the style falls back to the card button drawable.
                        if (background != null)
                            learnMoreView.setBackgroundDrawable(background);
                        else
                            learnMoreView.setBackgroundResource(ResDrawable.btn_install_card);
                    }

                    break;

                case 2:
                    if ((flags & 0x1000L) != 0) {
                        Drawable background = displayStyle.getBackground();
                        Point padding = getInstallButtonPadding();
                        installButton.setPadding(padding.x, padding.y, padding.x, padding.y);

                        if (background != null)
                            installButton.setBackgroundDrawable(background);
                        else
                            installButton.setBackgroundResource(ResDrawable.btn_install_card);
                    }

                    break;
            }

            // Runs for every ad type once the styles differ, including types with no button
            // override.
            cardHelper.updateFeedbackView(adHost);
        }
    }

    @Override
    protected void bindVideoCallToAction(AdSource ad, AdSettings settings, String sponsoredBy) {
        super.bindVideoCallToAction(ad, settings, sponsoredBy);
        // settings must also be a TextProvider or this cast throws; its getPriority value becomes
        // the button text color.
        TextProvider textProvider = (TextProvider) settings;
        Point padding = getInstallButtonPadding();
        learnMoreView.setPadding(padding.x, padding.y, padding.x, padding.y);
        learnMoreView.setBackgroundResource(ResDrawable.btn_install_card);
        learnMoreView.setTextColor(textProvider.getPriority());
    }

    @Override
    protected void bindInstallButton(AdSource ad, AdSettings settings, String sponsoredBy) {
        super.bindInstallButton(ad, settings, sponsoredBy);
        Point padding = getInstallButtonPadding();
        installButton.setPadding(padding.x, padding.y, padding.x, padding.y);
        installButton.setBackgroundResource(ResDrawable.btn_install_card);
    }

    @Override
    protected void setFonts(Context context) {
        // Does not call super, so only these seven views get fonts here.
        FontUtils.applyFont(context, titleView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, sponsorNameView, FontType.ROBOTO_REGULAR);
        FontUtils.applyFont(context, sponsorTextView, FontType.ROBOTO_BOLD);
        FontUtils.applyFont(context, installButton, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, downloadsView, FontType.ROBOTO_MEDIUM);
        FontUtils.applyFont(context, categoryView, FontType.ROBOTO_LIGHT);
        FontUtils.applyFont(context, appNameView, FontType.ROBOTO_MEDIUM);
    }

    @Override
    protected void bindAdContent(AdViewHost adHost) {
        // When the helper applies the ad result itself, the base content binding is skipped.
        if (!cardHelper.applyAdResult(adHost))
            super.bindAdContent(adHost);
    }

    @Override
    public void setInteractionListener(AdViewListener listener) {
        super.setInteractionListener(listener);
        // Keeps the helper's event handler in step with the view's listener.
        cardHelper.setEventHandler(listener);
    }
}
