/*
 * Expandable ad layout that always shows an app icon at a fixed avatar size. bindAd runs the base
 * binding. For type-1 ads it then loads the icon through an AvatarImageCallback, or logs an error
 * when the ad has no icon. After each layout, header views that touch or overlap are hidden and
 * learnMoreView is aligned with the title. The collapsed height is the avatar size in pixels,
 * except while the expand controller animates, when its progress is used instead.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdStyleState;
import com.yahoo.mobile.client.share.android.ads.resources.ResDimen;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

import java.net.URL;

/**
 * Expandable native ad view showing an avatar icon.
 */
public class AvatarExpandableAdView extends ExpandableAdView {

    /**
     * Avatar edge in dp; the constructor converts it to pixels into avatarSize.
     */
    final int defaultAvatarSize = 58;
    int avatarSize = 0;
    Paint paint = new Paint();
    public AvatarExpandableAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Install button padding: 6 dp horizontal, 5 dp vertical.
        installButtonPadding = new Point(AdsUtils.dpToPx(context, 6), AdsUtils.dpToPx(context, 5));
        avatarSize = AdsUtils.dpToPx(getContext(), defaultAvatarSize);
    }

    public static AvatarExpandableAdView create(Context context, AdViewHost adHost, AdViewListener eventListener) {
        // The root of the inflated layout must be this class, or the cast throws.
        AvatarExpandableAdView aeav =
                (AvatarExpandableAdView) View.inflate(context, ResLayout.avatar_expandable_ad, null);

        aeav.bindAd(adHost, eventListener);
        return aeav;
    }

    public static AvatarExpandableAdView createFromBytes(Context context, byte[] data, XmlBlockInflater inflater, AdViewHost adHost, AdViewListener eventListener) {
        // Returns null without binding when the byte inflater produces no view.
        AvatarExpandableAdView aeav =
                (AvatarExpandableAdView) inflater.inflateBytes(data, context, null, false);
        if (aeav != null)
            aeav.bindAd(adHost, eventListener);
        return aeav;
    }

    @Override
    protected void setIconVisibility(int visibility) {
        // The argument is ignored, so no caller can hide the icon through this method.
        appIconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindAd(AdViewHost adHost, AdViewListener listener) {
        super.bindAd(adHost, listener);
        AdSource ad = adHost.getAdConfig();
        // Only type-1 ads get an icon. An icon with a null URL is skipped silently, while a
        // missing icon is reported to the event logger with error code 105003.
        if (ad.getType() == 1) {
            setIconVisibility(VISIBLE);
            AdImage adIcon = ad.getIcon();
            if (adIcon != null) {
                URL iconUrl = adIcon.getUrl();
                if (iconUrl != null)
                    loadImageForced(appIconView, iconUrl, 5, false);
            } else {
                ad.getAdUnit().getPlacementKey().getEventLogger().onError(ad,
                        105003, "", "", false);
            }
        }
    }

    @Override
    protected void loadImageForced(ImageView imageView, URL url, int mode, boolean force) {
        // The last requested URL is kept as a tag keyed by the view's own id. A request is posted
        // only when forced or when the URL differs, and the old bitmap is cleared first so a stale
        // image does not show while loading.
        Object tag = imageView.getTag(imageView.getId());
        if (force || (url != null && !url.equals(tag))) {
            imageView.setImageBitmap(null);
            postImageRequest(new AdViewImageTask(this, imageView, url, mode,
                    new AvatarImageCallback(this, mode, imageView)));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after super so edge positions reflect this pass; each check hides a view once one
        // right edge reaches the other's left edge, so right 300 against left 300 already counts.
        super.onLayout(changed, l, t, r, b);

        // hide the info icon when it overlaps the sponsor label
        if (adIconView.getRight() >= sponsorTextView.getLeft()) {
            adIconView.setVisibility(GONE);
        }

        // hide the sponsor label when the sponsor name overlaps it
        if (sponsorNameView.getRight() >= sponsorTextView.getLeft()) {
            sponsorTextView.setVisibility(GONE);
        }

        // check whether expanded arrow fits
        ImageView expandArrow = (ImageView) findViewWithTag("ads_ivExpandArrow");
        if (sponsorNameView.getRight() >= expandArrow.getLeft()) {
            expandArrow.setVisibility(GONE);
        }

        alignView(learnMoreView);
    }

    @Override
    protected void setMarginInfoIcon(AdStyleState style) {
        // The style's info icon area width in dp; zero or less falls back to the dimension
        // resource.
        int maxLines = style.getInfoIconAreaWidth();
        int margin;
        if (maxLines <= 0) {
            margin = (int) getResources().getDimension(ResDimen.avatar_expandable_info_icon_bound_width);
        } else {
            margin = AdsUtils.dpToPx(getContext(), maxLines);
        }
        AdsUtils.setMargin(sponsorNameView, 0, margin);
    }

    @Override
    protected void addCollapsibleViews() {
        collapsibleViews.add(adImageView);
        collapsibleViews.add(summaryView);
        collapsibleViews.add(downloadsView);
        collapsibleViews.add(appNameView);
        collapsibleViews.add(categoryView);
        collapsibleViews.add(ratingView);
        collapsibleViews.add(bottomPaddingView);
    }

    @Override
    protected int getExpandablePaddingBottom() {
        return (int) getResources().getDimension(ResDimen.avatar_expandable_padding_bottom);
    }

    @Override
    protected int getTagId(View view) {
        // These three views share tag id 6; all others use the base class id.
        if (view == sponsorTextView || view == expandArrow || view == appIconView)
            return 6;
        return super.getTagId(view);
    }

    /**
     * When the title fits on one line, the view is moved up by the gap between its top and the
     * title's top, so tops of 120 and 40 shift it to 40; with more lines it stays where it was
     * laid out.
     */
    protected void alignView(View view) {
        Rect initialRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        int offset = 0;
        if (titleView.getLineCount() == 1) {
            offset = initialRect.top - titleView.getTop();
        }
        view.layout(initialRect.left, initialRect.top - offset, initialRect.right, initialRect.bottom - offset);
    }

    @Override
    protected int getCollapsedHeight() {
        // Without a valid cached height, fall back to the avatar size and cache it.
        if (expandController == null  || !expandController.isAnimating()) {
            // Outside an animation the controller's progress is set to avatarSize on each call.
            if (expandController != null) {
                expandController.setProgress(avatarSize);
            }
            return avatarSize;
        } else {
            // During animation the height follows the controller's progress.
            return expandController.getProgress();
        }
    }

    /**
     * Both log helpers do nothing when no ad is bound.
     */
    void logError(String message) {
        AdSource ad = getAd();
        if (ad != null)
            ad.getAdUnit().getPlacementKey().getLogger()
                    .logError("ymad-avatarExpandable", message);
    }

    private void logDebug(String message) {
        AdSource ad = getAd();
        if (ad != null)
            ad.getAdUnit().getPlacementKey().getLogger()
                    .logDebug("ymad-avatarExpandable", message);
    }
}
