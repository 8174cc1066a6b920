/*
 * Interleaves ads into a list whose items come from a wrapped BaseAdapter. On construction it
 * takes the ads controller and the ad session from DoublePlay. If the session is a
 * RefreshAdManager, its ad pool becomes the placement. Every change to the placement, to the
 * stored ads or to the inserted items calls notifyDataSetChanged on the wrapped adapter so the
 * list redraws. isNotAdPosition loads an ad for a position on demand and maps it to a view type.
 * getView then either builds an empty placeholder for type 6 or renders the stored ad with a card
 * style taken from ThemeManager.
 */
package com.yahoo.doubleplay.comments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.DrawableResources;
import com.yahoo.doubleplay.exception.ApiException;
import com.yahoo.doubleplay.theme.ThemeManager;
import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyleBuilder;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdManager;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdViewAdapter;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;

public class CardAdAdapter extends AdPager {

    /**
     * The ten fixed unit IDs are handed out through getCardAdUnits as this same array instance.
     */
    private static final AdUnitId[] CARD_AD_UNITS = new AdUnitId[] {
            new AdUnitId("cardAdUnit1"),
            new AdUnitId("cardAdUnit2"),
            new AdUnitId("cardAdUnit3"),
            new AdUnitId("cardAdUnit4"),
            new AdUnitId("cardAdUnit5"),
            new AdUnitId("cardAdUnit6"),
            new AdUnitId("cardAdUnit7"),
            new AdUnitId("cardAdUnit8"),
            new AdUnitId("cardAdUnit9"),
            new AdUnitId("cardAdUnit10"),
    };

    private final BaseAdapter adapter;
    private AdEnvironment adManager;
    private AdAdapterProvider adProvider;

    /**
     * Order matters here: clearAds and setAdPlacement, both reached from initCardAd, call
     * notifyDataSetChanged on adapter, so the field must be assigned before initCardAd runs.
     */
    public CardAdAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        loadAdManager();

        initCardAd();
    }

    private void loadAdManager() {
        adManager = DoublePlay.getInstance().getAdsController();
    }

    @Override
    protected void setAdPlacement(StreamPlacement placement) {
        super.setAdPlacement(placement);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stored ads are cleared before the session is fetched; when the session is not a
     * RefreshAdManager, no placement is set at all.
     */
    private void initCardAd() {
        clearAds();

        adProvider = DoublePlay.getInstance().getAdsSession();

        if (adProvider instanceof RefreshAdManager) {
            // This local shadows the adapter field; only its ad pool is read.
            RefreshAdManager adapter = (RefreshAdManager) this.adProvider;
            setAdPlacement(adapter.getAdPool());
        }
    }

    @Override
    public void clearAds() {
        super.clearAds();
        adapter.notifyDataSetChanged();
    }

    public static AdUnitId[] getCardAdUnits() {
        return CARD_AD_UNITS;
    }

    @Override
    public AdViewAdapter nextAd() {
        // The provider may return null, and getOrLoadAd turns that into the placeholder view type
        // 6.
        return adProvider.getAdapter();
    }

    /**
     * viewType is expected to be the value isNotAdPosition returned for the same position; for ad
     * types the ad must already be stored, because getAd here does not load a new one.
     */
    public View getView(int position, final Context context, View convertView, ViewGroup parent, int viewType) {

        View view;

        // view type 6 is the empty placeholder
        if (viewType == 6) {
            // A convertView is reused only when it carries the Integer 6 tag; equals autoboxes
            // viewType, so a recycled ad view or an untagged view gets a fresh placeholder
            // instead.
            if (convertView == null ||
                    convertView.getTag() == null ||
                    !convertView.getTag().equals(viewType)) {
                view = createPlaceholderView(context);
            } else {
                view = convertView;
            }
        } else {
            AdViewAdapter adView = getAd(position);

            applyCardStyle(adView, context);

            view = adView.getView(position + 1, context, convertView, parent);

            // A null ad view is reported silently through CrashManager and replaced by a
            // placeholder, so the list never receives null.
            if( view == null ) {
                CrashManager.handleSilentExceptionGlobal( new ApiException("Ad view returned was null") );
                view = createPlaceholderView(context);
            }
        }
        return view;
    }

    /**
     * The Integer 6 tag is what the reuse check in getView matches.
     */
    public static View createPlaceholderView(Context context) {
        View view = new View(context);
        view.setTag(Integer.valueOf(6));
        return view;
    }

    private void applyCardStyle(AdViewAdapter view, Context context) {
        ThemeManager themeManager = ThemeManager.getInstance();
        if (view instanceof AdViewAdapter) {
            StreamAdViewAdapter sView = (StreamAdViewAdapter) view;
            AdDisplayStyle cardStyle;
            // With a theme override, the style adds padding, margins, text color and text size
            // from ThemeManager, with android.R.color.white as the text color when there is no
            // custom one; both branches share the same background, icon, image offsets and border
            // widths.
            if (themeManager.isOverrideAvailable(context)) {
                int dimensionOffset = themeManager.getAccentColor();
                int colorTextHere = themeManager.hasCustomTextColor() ? themeManager.getCustomTextColor() : android.R.color.white;

                cardStyle = new AdDisplayStyleBuilder()
                        .setPaddingLeft(dimensionOffset)
                        .setPaddingRight(dimensionOffset)
                        .setPaddingTop(dimensionOffset)
                        .setPaddingBottom(dimensionOffset)
                        .setMarginLeft(dimensionOffset)
                        .setMarginTop(dimensionOffset)
                        .setTextColor(colorTextHere)
                        .setTextSize(themeManager.getTextSize())
                        .setBackground(context.getResources().getDrawable(DrawableResources.card_background))
                        .setIconDrawable(context.getResources().getDrawable(DrawableResources.bg_card))
                        .setImageOffsets(new int[]{0, 0, 6, 6})
                        .setBorderWidths(new int[]{12, 6, 6, 2})
                        .build();
            } else {
                cardStyle = new AdDisplayStyleBuilder()
                        .setBackground(context.getResources().getDrawable(DrawableResources.card_background))
                        .setIconDrawable(context.getResources().getDrawable(DrawableResources.bg_card))
                        .setImageOffsets(new int[]{0, 0, 6, 6})
                        .setBorderWidths(new int[]{12, 6, 6, 2})
                        .build();
            }
            sView.setDisplayStyle(cardStyle);
        }
    }

    /**
     * Maps a position to a list view type: with no ad available it returns 6, the placeholder. An
     * ad of view type 3 gives 1 + 7 = 8, and any other ad type gives 0 + 7 = 7. As a side effect,
     * it may pull and store a new ad for the position.
     */
    public int isNotAdPosition(int position) {
        int result = 0;
        AdViewAdapter ad = getOrLoadAd(position);
        if (ad != null) {
            switch (ad.getViewType()) {
                case 3:
                    result = 1;
                    break;
                default:
                    break;
            }
            // ad view types start at 7
            result += 7;
        } else {
            result = 6;
        }
        return result;
    }

    /**
     * Returns the stored ad if there is one; otherwise it pulls the next ad and stores it. The
     * first position that gets an ad becomes the offset through setOffset. A null pull stores
     * nothing, so a later call for that position tries again.
     */
    private AdViewAdapter getOrLoadAd(int position) {
        AdViewAdapter adViewHere = getAd(position);
        if (adViewHere == null) {
            adViewHere = nextAd();
            if (adViewHere != null) {
                putAd(position, adViewHere);
                if (!hasOffset()) {
                    setOffset(position);
                }
            } else {
                adViewHere = null;
            }
        }
        return adViewHere;
    }

    @Override
    protected void putAd(int position, AdViewAdapter view) {
        super.putAd(position, view);
    }

    /**
     * After the base class shifts for the inserted items, the wrapped list is told to redraw.
     */
    @Override
    public void onItemsInserted(int itemsCount) {
        super.onItemsInserted(itemsCount);
        adapter.notifyDataSetChanged();
    }
}
