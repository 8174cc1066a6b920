/*
 * Holds one placement's resolved settings as public final fields, filled once by
 * AdConfigManager.loadConfig and read directly by ResponseParser, which picks unit settings by
 * display type and a layout pair by ad layout type. Most fields are null when the placement had no
 * base policy, so readers must check them. trackImpressions uses the layouts to start layout
 * loading through the store's layout loader.
 */
package com.yahoo.mobile.client.share.android.ads.stream.config;

import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdTiming;
import com.yahoo.mobile.client.share.android.ads.core.CardRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.CardSettings;
import com.yahoo.mobile.client.share.android.ads.core.CarouselUnitState;
import com.yahoo.mobile.client.share.android.ads.core.FullCardRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.FullRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.InteractionSpec;
import com.yahoo.mobile.client.share.android.ads.core.ListRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.PhoneCardCpiState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneCardState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneExpandableState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneFullCardState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneStreamState;
import com.yahoo.mobile.client.share.android.ads.core.RenderState;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.util.VolleyLayoutLoader;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;

public class PlacementConfig {
    /**
     * Normalized key this config is cached under, never null or empty when built by loadConfig.
     */
    public final String placementKey;

    public final StreamPlacement requestConfig;

    /**
     * Unit settings for display types 1, 3 and 4 in ResponseParser.parseAdUnit; pencilConfig
     * serves display type 2.
     */
    public final CardSettings streamConfig;
    public final CarouselUnitState pencilConfig;

    /**
     * Each layout field is paired with the fallback after it: fillAd uses the first for ads of
     * type 1 and the second for every other type.
     */
    public final CardRenderSpec cardConfig;
    public final PhoneCardState cardFallbackConfig;

    public final RenderState defaultLayout;
    public final PhoneStreamState fallbackLayout;

    public final ListRenderSpec expandableLayout;
    public final PhoneCardCpiState expandableFallback;

    public final ListRenderSpec avatarLayout;
    public final PhoneCardCpiState avatarFallback;

    public final FullRenderSpec fullpageLayout;
    public final PhoneFullCardState fullpageFallback;

    /**
     * Given to each cpi ad as its interaction settings in fillAppInfo.
     */
    public final InteractionSpec networkConfig;

    /**
     * Applied by fillAd only to ads in units whose slot count is 1 or 4.
     */
    public final AdConfig defaultAdParams;

    public final FullCardRenderSpec fullCardLayout;
    public final PhoneExpandableState fullCardFallback;

    /**
     * Timing set on every ad unit that parseAdUnit builds.
     */
    public final AdTiming adUnitConfig;


    /**
     * Stores each argument as given, with no null checks, so nulls from loadConfig pass straight
     * through.
     */
    public PlacementConfig(final String placementKey,
                           final StreamPlacement requestConfig,
                           final CardSettings streamConfig,
                           final CarouselUnitState pencilConfig,
                           final CardRenderSpec cardConfig, final PhoneCardState cardFallbackConfig,
                           final RenderState defaultLayout, final PhoneStreamState fallbackLayout,
                           final ListRenderSpec expandableLayout, final PhoneCardCpiState expandableFallback,
                           final ListRenderSpec avatarLayout, final PhoneCardCpiState avatarFallback,
                           final FullRenderSpec fullpageLayout, final PhoneFullCardState fullpageFallback,
                           final InteractionSpec networkConfig, final AdConfig defaultAdParams,
                           final FullCardRenderSpec fullCardLayout, final PhoneExpandableState fullCardFallback,
                           final AdTiming adUnitConfig) {
        this.placementKey = placementKey;
        this.requestConfig = requestConfig;
        this.streamConfig = streamConfig;
        this.pencilConfig = pencilConfig;
        this.cardConfig = cardConfig;
        this.cardFallbackConfig = cardFallbackConfig;
        this.defaultLayout = defaultLayout;
        this.fallbackLayout = fallbackLayout;
        this.expandableLayout = expandableLayout;
        this.expandableFallback = expandableFallback;
        this.avatarLayout = avatarLayout;
        this.avatarFallback = avatarFallback;
        this.fullpageLayout = fullpageLayout;
        this.fullpageFallback = fullpageFallback;
        this.networkConfig = networkConfig;
        this.defaultAdParams = defaultAdParams;
        this.fullCardLayout = fullCardLayout;
        this.fullCardFallback = fullCardFallback;
        this.adUnitConfig = adUnitConfig;
    }

    /**
     * Casts the store to AdRequestManager, so any other store type throws ClassCastException. Each
     * non-null layout from four of the pairs is loaded with its ad layout code from
     * ResponseParser.parseAdLayoutType: 1 for stream, 3 for expandable, 8 for expandable avatar
     * and 5 for fullpage. The card and full card pairs are not loaded here.
     */
    public void trackImpressions(final AdStore store) {
        final VolleyLayoutLoader actions = ((AdRequestManager) store).getLayoutLoader();

        if (this.defaultLayout != null) {
            this.defaultLayout.loadLayout(actions, 1);
        }
        if (this.fallbackLayout != null) {
            this.fallbackLayout.loadLayout(actions, 1);
        }
        if (this.expandableLayout != null) {
            this.expandableLayout.loadLayout(actions, 3);
        }
        if (this.expandableFallback != null) {
            this.expandableFallback.loadLayout(actions, 3);
        }
        if (this.avatarLayout != null) {
            this.avatarLayout.loadLayout(actions, 8);
        }
        if (this.avatarFallback != null) {
            this.avatarFallback.loadLayout(actions, 8);
        }
        if (this.fullpageLayout != null) {
            this.fullpageLayout.loadLayout(actions, 5);
        }
        if (this.fullpageFallback != null) {
            this.fullpageFallback.loadLayout(actions, 5);
        }
    }

}
