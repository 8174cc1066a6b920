/*
 * Builds and caches one PlacementConfig per placement key for the whole process. loadConfig
 * normalizes the key and returns a cached entry when one exists. Otherwise it reads two JSON
 * policies through YConfigManager: the base policy for the key, and an override policy under the
 * key plus ":override". Each policy is flattened into maps keyed by underscore section path, and
 * each setting section is built from the base map with an override builder merged in. Without a
 * base policy, the shared request, interaction and ad-parameter defaults are kept and the other
 * sections stay null. The cache is read and written only inside methods synchronized on the single
 * instance.
 */
package com.yahoo.mobile.client.share.android.ads.stream.config;

import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.AdTiming;
import com.yahoo.mobile.client.share.android.ads.core.AdTimingBuilder;
import com.yahoo.mobile.client.share.android.ads.core.CardRenderSettings;
import com.yahoo.mobile.client.share.android.ads.core.CardRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.CardSettings;
import com.yahoo.mobile.client.share.android.ads.core.CardSettingsBuilder;
import com.yahoo.mobile.client.share.android.ads.core.CarouselUnitConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.CarouselUnitState;
import com.yahoo.mobile.client.share.android.ads.core.FullCardRenderSettings;
import com.yahoo.mobile.client.share.android.ads.core.FullCardRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.FullRenderSettings;
import com.yahoo.mobile.client.share.android.ads.core.FullRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.InteractionConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.InteractionSpec;
import com.yahoo.mobile.client.share.android.ads.core.ListRenderSettings;
import com.yahoo.mobile.client.share.android.ads.core.ListRenderSpec;
import com.yahoo.mobile.client.share.android.ads.core.PhoneCardConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.PhoneCardCpiState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneCardState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneExpandableConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.PhoneExpandableState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneFullCardConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.PhoneFullCardState;
import com.yahoo.mobile.client.share.android.ads.core.PhoneFullConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.PhoneStreamConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.PhoneStreamState;
import com.yahoo.mobile.client.share.android.ads.core.RenderConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.RenderState;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacementBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains a cached copy of all the ad configs for all placements.
 */
public class AdConfigManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static AdConfigManager instance = new AdConfigManager();

    /**
     * Fallback ad parameters with feedback switched off; loadConfig passes this same instance to
     * every placement that has no base policy.
     */
    public final static AdConfig defaultAdParams = new AdConfigBuilder()
            .setShowFeedback(false)
            .build();

    /**
     * Request placement used when the base policy is missing, built with 3 for the minimum
     * positions from the top and 7 for the minimum positions between ads.
     */
    private final StreamPlacement defaultRequestConfig = new StreamPlacementBuilder()
            .withMinPositionsFromTop(3)
            .withMinPositionsBetweenAds(7)
            .build();

    /**
     * Interaction settings with a count of 3000, kept for placements that have no base policy.
     */
    private final InteractionSpec defaultNetworkConfig =
            new InteractionConfigBuilder()
                    .setCount(3000)
                    .build();

    /**
     * Private so that the eager instance above is the only one.
     */
    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * Cache of built configs by normalized key, touched only under the instance lock; nothing here
     * removes entries, so each key is built at most once.
     */
    private final Map<String, PlacementConfig> configs = new HashMap<>();

    /**
     * Looks up an already loaded config without loading it, returning null on a miss. Only null
     * maps to "default" here, while loadConfig also maps the empty string, so getConfig("") looks
     * up the empty key itself and never finds anything loadConfig stored.
     */
    public synchronized PlacementConfig getConfig(final String placementKey) {
        String normalizedKey = placementKey;

        if (normalizedKey == null) {
            normalizedKey = "default";
        }

        return configs.get(normalizedKey);
    }

    public synchronized PlacementConfig loadConfig(final AdStore store) {
        return loadConfig(store, "default");
    }

    /**
     * Returns the cached config for the key, or builds, caches and returns a new one; a null or
     * empty key becomes "default". The nested getConfig call re-enters the same monitor, which
     * Java allows because intrinsic locks are reentrant. Holding the lock for the whole build
     * means two threads asking for the same new key build it only once.
     */
    public synchronized PlacementConfig loadConfig(final AdStore store, final String placementKey) {
        String normalizedKey = (placementKey == null || placementKey.length() == 0) ? "default" : placementKey;
        PlacementConfig result = this.getConfig(normalizedKey);
        if (result == null) {
            // The store's context supplies the YConfigManager that both policies are read from.
            YConfigManager manager = YConfigManager.getInstance(store.getContext());
            Map<String, Map<String, Object>> baseConfig = readPolicy(manager, normalizedKey, "policy");
            // For key "news" the base policy comes from config "ymad:3:news" and the override from
            // "ymad:3:news:override", each under the "policy" value.
            Map<String, Map<String, Object>> baseAdditional = readPolicy(manager, normalizedKey + ":override", "policy");
            // Request and interaction settings start at the shared defaults; every other section
            // starts null and keeps that value when the base policy is missing.
            StreamPlacement requestConfig = defaultRequestConfig;
            InteractionSpec networkConfig = defaultNetworkConfig;
            CardSettings streamConfig = null;
            CarouselUnitState pencilConfig = null;
            CardRenderSpec cardConfig = null;
            PhoneCardState cardFallbackConfig = null;
            RenderState defaultLayout = null;
            PhoneStreamState fallbackLayout = null;
            AdTiming adUnitConfig = null;

            ListRenderSpec expandableLayout = null;
            PhoneCardCpiState expandableFallback = null;
            ListRenderSpec avatarLayout = null;
            PhoneCardCpiState avatarFallback = null;
            FullRenderSpec fullpageLayout = null;
            PhoneFullCardState fullpageFallback = null;

            FullCardRenderSpec fullCardLayout = null;
            PhoneExpandableState fullCardFallback = null;

            // Shadows the static field so the builder result below can replace it for this
            // placement only.
            AdConfig defaultAdParams = AdConfigManager.defaultAdParams;
            // Only the base policy decides whether anything is built, so an override policy
            // without a base policy is read but has no effect. Every section follows one pattern:
            // a builder applies the base map, a second builder applies the override map, and the
            // second is merged into the first before build.
            if (baseConfig != null) {
                //region Stream Unit Settings
                streamConfig = new CardSettingsBuilder()
                        .withUnitMap(baseConfig)
                        .withSettingsSource(new CardSettingsBuilder().withUnitMap(baseAdditional))
                        .build();
                //endregion

                //region Pencil Unit Settings
                pencilConfig = new CarouselUnitConfigBuilder()
                    .applyUnitConfig(baseConfig)
                    .mergeFromBuilder(new CarouselUnitConfigBuilder().applyUnitConfig(baseAdditional))
                    .build();
                //endregion

                //region Request Options

                requestConfig = new StreamPlacementBuilder()
                        .withPlacementMap(baseConfig)
                        .mergeFrom(new StreamPlacementBuilder().withPlacementMap(baseAdditional))
                        .build();
                //endregion

                //region Ad Layouts

                //region Card
                cardConfig = new CardRenderSettings()
                        .applyCardRenders(baseConfig, store.getContext())
                        .mergeCard(new CardRenderSettings().applyCardRenders(baseAdditional, store.getContext()))
                        .build();

                // Each layout section is built twice, once as the layout and once as its fallback;
                // ResponseParser.fillAd picks the first for ads of type 1 and the second for all
                // other types.
                cardFallbackConfig = new PhoneCardConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new PhoneCardConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();
                //endregion

                //region Default (stream)
                defaultLayout = new RenderConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new RenderConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();

                fallbackLayout = new PhoneStreamConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new PhoneStreamConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();
                //endregion

                //region Expandable
                expandableLayout = new ListRenderSettings()
                        .applyListRenders(baseConfig, store.getContext())
                        .mergeList(new ListRenderSettings().applyListRenders(baseAdditional, store.getContext()))
                        .build();

                expandableFallback = new PhoneExpandableConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new PhoneExpandableConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();
                //endregion

                //region Avatar
                List<String> cpiPrefixes = getRenderKeys();

                // Unlike the other sections, the avatar pair is built with applyAll and the five
                // render keys from getRenderKeys, the same strings flattenPolicy produces from
                // nested sections such as "_render" holding "_phone".
                avatarLayout = new ListRenderSettings()
                        .applyAll(baseConfig, store.getContext(), cpiPrefixes)
                        .merge(new ListRenderSettings().applyAll(baseAdditional, store.getContext(), cpiPrefixes))
                        .build();

                avatarFallback = new PhoneExpandableConfigBuilder()
                        .applyAll(baseConfig, store.getContext(), cpiPrefixes)
                        .merge(new PhoneExpandableConfigBuilder().applyAll(baseAdditional, store.getContext(), cpiPrefixes))
                        .build();
                //endregion

                //region Fullpage Card Settings
                fullpageLayout = new FullRenderSettings()
                        .applyFullRenders(baseConfig, store.getContext())
                        .mergeFull(new FullRenderSettings().applyFullRenders(baseAdditional, store.getContext()))
                        .build();

                fullpageFallback = new PhoneFullConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new PhoneFullConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();
                //endregion

                //region Fullcard Settings
                fullCardLayout = new FullCardRenderSettings()
                        .applyFullCardRenders(baseConfig, store.getContext())
                        .mergeFullCard(new FullCardRenderSettings().applyFullCardRenders(baseAdditional, store.getContext()))
                        .build();

                fullCardFallback = new PhoneFullCardConfigBuilder()
                        .applyRenderConfig(baseConfig, store.getContext())
                        .mergeFrom(new PhoneFullCardConfigBuilder().applyRenderConfig(baseAdditional, store.getContext()))
                        .build();

                //endregion

                //endregion

                //region Network Configs
                networkConfig = new InteractionConfigBuilder()
                        .applyInteractionConfig(baseConfig)
                        .mergeFrom(new InteractionConfigBuilder().applyInteractionConfig(baseAdditional))
                        .build();

                // Replaces the static default ad parameters for this placement with ones built
                // from the feedback settings of both policies.
                defaultAdParams = new AdConfigBuilder()
                        .applyFeedbackMap(baseConfig, store.getContext())
                        .mergeFrom(new AdConfigBuilder().applyFeedbackMap(baseAdditional, store.getContext()))
                        .build();
                //endregion

                //region Ad Unit Configurations
                adUnitConfig = new AdTimingBuilder().applyApp(baseConfig, store.getContext()).merge(new AdTimingBuilder().applyApp(baseAdditional, store.getContext())).build();
            }

            // Arguments must follow the constructor's parameter order exactly; several neighbours
            // share a type, such as expandableLayout and avatarLayout, so a swap still compiles.
            result = new PlacementConfig(normalizedKey,
                    requestConfig,
                    streamConfig,
                    pencilConfig,
                    cardConfig, cardFallbackConfig,
                    defaultLayout, fallbackLayout,
                    expandableLayout, expandableFallback,
                    avatarLayout, avatarFallback,
                    fullpageLayout, fullpageFallback,
                    networkConfig, defaultAdParams,
                    fullCardLayout, fullCardFallback,
                    adUnitConfig);

            // The result is cached even when the base policy was missing, so a policy that appears
            // later is not read again for this key.
            configs.put(normalizedKey, result);
        }

        return result;
    }

    /**
     * Returns a new list of five render section keys on each call, so a builder that changes it
     * affects no other call.
     */
    private List<String> getRenderKeys(){
        List<String> result = new ArrayList<>();
        result.add("_render");
        result.add("_render_phone");
        result.add("_render_phone_avatar");
        result.add("_render_phone_avatar_cpc");
        result.add("_render_phone_avatar_cpi");
        return result;
    }

    /**
     * Returns null only when fetchJson gives no JSON object. Otherwise it returns the flattened
     * map, which is non-null even when empty, so loadConfig still runs every builder for a policy
     * with no plain values. When flattening throws, the stack trace is printed and the sections
     * already stored before the failure are still returned.
     */
    protected Map<String, Map<String, Object>> readPolicy(final YConfigManager manager, final String configKey, final String key) {
        Map<String, Map<String, Object>> config = null;
        Map<String, Map<String, Object>> result = new HashMap<>();
        JSONObject object = fetchJson(manager, configKey, key);
        if (object != null) {
            try {
                flattenPolicy(result, null, object);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            config = result;
        }

        return config;
    }

    /**
     * Keys starting with '_' open a nested section whose values are stored under the concatenated key;
     * the top-level values are stored under the null key.
     */
    private void flattenPolicy(final Map<String, Map<String, Object>> policy, final String keyPrefix, final JSONObject object) throws JSONException {
        // Example: {"a":1,"_render":{"b":2,"_phone":{"c":3}}} stores {a=1} under null, {b=2} under
        // "_render" and {c=3} under "_render_phone". A section holding only nested sections, or
        // nothing, gets no entry of its own.
        Map<String, Object> result = new HashMap<>();
        final Iterator<String> keys = object.keys();
        if (keys.hasNext()) {
            while (keys.hasNext()) {
                String childKey = keys.next();
                if (childKey.length() > 0 && childKey.charAt(0) == '_') {
                    // getJSONObject throws when an underscore key holds anything but an object,
                    // which aborts the whole flatten back in readPolicy. Two paths that join to
                    // the same string, such as top-level "_a_b" and "_a" holding "_b", share one
                    // entry, and the one stored last wins.
                    flattenPolicy(policy, keyPrefix == null ? childKey : keyPrefix + childKey, object.getJSONObject(childKey));
                } else {
                    result.put(childKey, object.get(childKey));
                }
            }

            if (!result.isEmpty()) {
                policy.put(keyPrefix, result);
            }
        }
    }

    /**
     * The config name is "ymad:3:" plus configKey, and readPolicy treats a null JSON result as no
     * policy.
     */
    private JSONObject fetchJson(final YConfigManager manager, final String configKey, final String key) {
        return manager.getConfig("ymad:3:" + configKey).getJSON(key);
    }

}
