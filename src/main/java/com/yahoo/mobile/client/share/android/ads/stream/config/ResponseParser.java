/*
 * Turns a placement's ad response into an AdResult in a single top-down pass. parse checks the
 * status, builds an AdGroup for each unit through parseAdUnit, and passes the units through the
 * store's unit filter chain. parseAdUnit picks unit settings by display type, fills ads through
 * parseAds, parseAd, fillAd and fillAppInfo, then passes them through the store's ad filter chain.
 * All settings come from the PlacementConfig that AdConfigManager loads and caches for the
 * request's placement id. A one-element array carries the running ad count through the nested
 * calls so parse can report it at the end.
 */
package com.yahoo.mobile.client.share.android.ads.stream.config;

import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;
import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdError;
import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.AdResult;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdVideo;
import com.yahoo.mobile.client.share.android.ads.core.loader.TextAd;
import com.yahoo.mobile.client.share.android.ads.core.loader.RichAd;
import com.yahoo.mobile.client.share.android.ads.core.loader.ImageInfo;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdSession;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAd;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a placement's response JSON into an AdResult. Every path sets exactly one of the error
 * and the result.
 */
public class ResponseParser {

    /**
     * Builds the session from a status 0 response that has a "units" object, and an error
     * otherwise. The placement config is loaded first, so the first response for a placement also
     * reads its policies.
     */
    public static AdResult parse(AdStore store, RefreshAd request, JSONObject response) {
        String requestId = request.getRequestId();
        PlacementConfig config = AdConfigManager.getInstance().loadConfig(store, request.getPlacementId());
        // One-element array so parseAdUnit can add to the count in place; it counts parsed ads
        // before the ad filter chain runs.
        int[] adCount = {0};
        StreamAdSession result;
        AdError error;
        if (response != null) {
            // A missing or non-numeric status reads as -1 and takes the error branch like any
            // other non-zero status.
            int status = response.optInt("status", -1);
            if (status == 0) {
                JSONObject units = response.optJSONObject("units");
                if (units != null) {
                    Iterator<String> unitIds = units.keys();
                    Map adUnits = new HashMap<>();
                    while (unitIds.hasNext()) {
                        String unitId = unitIds.next();
                        // Unit values that are not objects are skipped without an error, and so
                        // are units that parseAdUnit rejects.
                        JSONObject unitJson = units.optJSONObject(unitId);
                        AdError[] unitErrors = new AdError[1];
                        if (unitJson != null) {
                            AdGroup adUnit = parseAdUnit(unitId, unitJson, store, config, unitErrors, adCount);
                            if (adUnit != null) {
                                adUnit.setLabel(requestId);
                                adUnits.put(unitId, adUnit);
                            }
                        }
                    }
                    store.getLogger().logDebug("RespParser", "adUnitIds[pre]: " + adUnits.keySet());
                    store.getLogger().logDebug("RespParser", "adUnits[pre]: " + adUnits);
                    // The session gets only the units the filter chain returns, together with the
                    // placement's request settings.
                    Map filteredUnits = store.getAdUnitFilterChain().filterUnits(store, adUnits);
                    store.getLogger().logDebug("RespParser", "adUnitIds[post]: " + filteredUnits.keySet());
                    store.getLogger().logDebug("RespParser", "adUnits[post]: " + filteredUnits);
                    result = new StreamAdSession(filteredUnits, null, config.requestConfig);
                    error = null;
                } else {
                    error = new AdError(106012, "Ad units missing in response");
                    result = null;
                }
            } else {
                try {
                    // For a non-zero status, the server's message and the status are wrapped as
                    // JSON in error 101005; status 3 with message "a\nb" gives an error message
                    // holding code 3 and message "a|b".
                    String message = response.optString("message", "");
                    if (message == null) {
                        message = "";
                    }
                    // Line breaks are flattened so the message stays on one line
                    String sanitizedMessage = message != null && message.length() > 0
                            ? message.replace('\r', '|').replace('\n', '|') : message;
                    JSONObject errorJson = new JSONObject().put("code", status).put("message", sanitizedMessage);
                    error = new AdError(101005, errorJson.toString());
                    result = null;
                } catch (JSONException ex) {
                    // Fallback when building the JSON fails, with the status alone written as
                    // text.
                    error = new AdError(101005, "{\"code\": " + status + " }");
                    result = null;
                }
            }
        } else {
            // A null response gets the same code as a missing units object, 106012, with its own
            // message.
            error = new AdError(106012, "Invalid or unparsable response");
            result = null;
        }
        if (error != null) {
            // Every error is also reported to the event logger under 101002, e.g. "ec: 106012,
            // msg: Ad units missing in response".
            store.getEventLogger().onError(null, 101002, "ec: " + error.getCode() + ", msg: " + error.getMessage(), false);
        }
        store.getLogger().logDebug("RespParser", "[parse] adCount: " + adCount[0]);
        // The load event always fires with the ad count, which stays 0 on every error path.
        store.getEventLogger().onLoad((Ad) null, 1010, String.valueOf(adCount[0]), "", false);
        return new AdResult(error, result, requestId);
    }

    /**
     * Builds one unit, or returns null for an unknown display type and writes the reason into
     * errors[0] when an array is given. Ad limits are clamped so that 1 <= minAds <= maxAds:
     * min_ads 0 with max_ads -2 becomes 1 and 1, and min_ads 5 with max_ads 3 becomes 5 and 5.
     * Without constraints the limits are 1 and 10.
     */
    static AdGroup parseAdUnit(String unitId, JSONObject unitJson, AdStore manager, PlacementConfig config,
            AdError[] errors, int[] adCount) {
        String displayTypeValue = unitJson.optString("display_type", null);
        String layoutTypeValue = unitJson.optString("layout_type", null);
        List<AdSource> ads = new ArrayList<>();
        int displayType = StringUtils.getAdTypeCode(displayTypeValue);
        manager.getLogger().logDebug("ymadv2-Parser", "dtypeValue: " + displayTypeValue + ", dtype: " + displayType);
        // Always 0, since parseUnitLayoutType ignores its input.
        int layoutType = parseUnitLayoutType(layoutTypeValue);
        JSONObject constraints = unitJson.optJSONObject("constraints");
        int minAds = 1;
        int maxAds = 10;
        if (constraints != null) {
            minAds = constraints.optInt("min_ads", 1);
            maxAds = constraints.optInt("max_ads", 10);
        }
        if (minAds < 1) {
            minAds = 1;
        }
        if (maxAds < minAds) {
            maxAds = minAds;
        }
        JSONArray adsJson = unitJson.optJSONArray("ads");
        AdGroup adUnit = null;
        // Display types 1, 3 and 4 share the stream unit settings and 2 uses the pencil settings;
        // any other code leaves adUnit null.
        switch (displayType) {
            case 1:
            case 3:
            case 4:
                // The ads list passed here is the one parseAds fills below; setSources then
                // supplies the filtered list.
                adUnit = new AdGroup(manager, unitId, config.streamConfig, displayType, layoutType, ads, minAds, maxAds);
                break;
            case 2:
                adUnit = new AdGroup(manager, unitId, config.pencilConfig, displayType, layoutType, ads, minAds, maxAds);
                break;
            default:
                break;
        }
        if (adUnit != null) {
            adUnit.setTiming(config.adUnitConfig);
            if (adsJson != null) {
                parseAds(manager, adUnit, adsJson, ads, config);
                // Counted after parsing drops invalid entries but before the ad filter chain, so
                // the reported count can exceed the ads kept.
                adCount[0] += ads.size();
                ads = manager.getAdFilterChain().filterAds(manager, ads);
            }
            adUnit.setSources(ads);
            // Sources are frozen only after the filtered list is set; a unit with no "ads" array
            // still gets the empty list.
            adUnit.freezeSources();
        } else {
            if (errors != null && errors.length > 0) {
                errors[0] = new AdError(106012, "Invalid display-type: " + displayTypeValue + " for auid: " + unitId);
            }
            adUnit = null;
        }
        return adUnit;
    }

    /**
     * Returns 0 for every input, so no unit layout type is read from the response.
     */
    static int parseUnitLayoutType(String layoutType) {
        return 0;
    }

    /**
     * Maps an ad's layout_type string to its code; null or an unknown string gives 0, which fillAd
     * treats like stream. Matching is exact and case-sensitive, so "Stream" also gives 0.
     */
    static int parseAdLayoutType(String layoutType) {
        return "stream".equals(layoutType) ? 1
                : "pencil".equals(layoutType) ? 2
                : "expandable".equals(layoutType) ? 3
                : "pencil_v2".equals(layoutType) ? 4
                : "fullpage".equals(layoutType) ? 5
                : "expandableAvatar".equals(layoutType) ? 8
                : "pencilAvatar".equals(layoutType) ? 9
                : "card".equals(layoutType) ? 6 : "fullCard".equals(layoutType) ? 7 : 0;
    }

    /**
     * Appends each ad that parses, in response order; array entries that are not objects and
     * entries parseAd rejects are dropped.
     */
    static void parseAds(AdStore manager, AdGroup adUnit, JSONArray adsJson, List<AdSource> ads, PlacementConfig config) {
        int length = adsJson.length();
        for (int i = 0; i < length; i++) {
            Ad ad = parseAd(manager, adUnit, adsJson.optJSONObject(i), config);
            if (ad != null) {
                ads.add(ad);
            }
        }
    }

    /**
     * Returns a RichAd for "cpi" ads, a TextAd for "cpc" ads, and null otherwise. A cpi ad also
     * needs an app object with a non-empty installed_qualifier, and fillAppInfo returns null for
     * it without a package name, so such ads are dropped too. Entries without an "ad" object give
     * null.
     */
    static Ad parseAd(AdStore manager, AdGroup adUnit, JSONObject adEntry, PlacementConfig config) {
        Ad ad = null;
        if (adEntry != null) {
            JSONObject adJson = adEntry.optJSONObject("ad");
            JSONObject appJson = adEntry.optJSONObject("app");
            if (adJson != null) {
                String interactionType = adJson.optString("interaction_type", null);
                if ("cpi".equals(interactionType)) {
                    if (appJson != null && !StringUtils.isEmpty(appJson.optString("installed_qualifier", null))) {
                        ad = fillAppInfo((RichAd) fillAd(new RichAd(manager, adUnit, adEntry), adUnit, adJson, config),
                                adJson, appJson, config);
                    }
                } else if ("cpc".equals(interactionType)) {
                    ad = (TextAd) fillAd(new TextAd(manager, adUnit, adEntry), adUnit, adJson, config);
                }
            }
        }
        return ad;
    }

    static Ad fillAd(Ad ad, AdGroup adUnit, JSONObject adJson, PlacementConfig config) {
        // Example: "pencilAvatar" gives 9 and picks the avatar pair, while "pencil" gives 2, which
        // no case lists, so it falls to the default stream pair.
        int layoutType = parseAdLayoutType(adJson.optString("layout_type", null));
        AdSettings layoutConfig;
        // The first layout of each pair is used for interaction type 1, the second for all others
        switch (layoutType) {
            case 3:
            case 4:
                if (ad.getType() == 1) {
                    layoutConfig = config.expandableLayout;
                    break;
                }
                layoutConfig = config.expandableFallback;
                break;
            case 5:
                if (ad.getType() == 1) {
                    layoutConfig = config.fullpageLayout;
                    break;
                }
                layoutConfig = config.fullpageFallback;
                break;
            case 6:
                if (ad.getType() == 1) {
                    layoutConfig = config.cardConfig;
                    break;
                }
                layoutConfig = config.cardFallbackConfig;
                break;
            case 7:
                if (ad.getType() == 1) {
                    layoutConfig = config.fullCardLayout;
                    break;
                }
                layoutConfig = config.fullCardFallback;
                break;
            case 8:
            case 9:
                if (ad.getType() == 1) {
                    layoutConfig = config.avatarLayout;
                    break;
                }
                layoutConfig = config.avatarFallback;
                break;
            default:
                if (ad.getType() == 1) {
                    layoutConfig = config.defaultLayout;
                    break;
                }
                layoutConfig = config.fallbackLayout;
                break;
        }
        AdConfig adConfig = config.defaultAdParams;
        // Always a two-element array, thumbnail first and high quality second, each possibly null.
        ImageInfo[] images = parseImages(adJson.optJSONObject("images"));
        JSONObject videoJson = adJson.optJSONObject("video");
        AdVideo video;
        if (videoJson != null) {
            video = parseVideo(videoJson);
        } else {
            video = null;
        }
        ad.setShareUrl(StringUtils.toUrl(adJson.optString("share_url")));
        // The click URL is chosen in order: the ad's privacy_policy_url, then the layout settings'
        // click URL, then a fixed page when both are missing or empty.
        URL privacyPolicyUrl = StringUtils.toUrl(adJson.optString("privacy_policy_url"));
        if (privacyPolicyUrl == null && layoutConfig != null) {
            privacyPolicyUrl = layoutConfig.getClickUrl();
        }
        ad.setClickUrl(privacyPolicyUrl == null || StringUtils.isEmpty(privacyPolicyUrl.toString())
                ? StringUtils.toUrl("https://info.example/privacy/relevantads.html") : privacyPolicyUrl);
        String inventorySourceId = adJson.optString("inventory_source_id", null);
        ad.setId(adJson.optString("id", null)).setLayoutType(layoutType).setHeadline(adJson.optString("headline", null))
                .setHeadlineRaw(adJson.optString("headline_raw", null)).setSummary(adJson.optString("summary", null))
                .setSummaryRaw(adJson.optString("summary_raw", null)).setSponsor(adJson.optString("sponsor", null))
                .setInventorySourceId(inventorySourceId)
                .setTitle(adJson.optString("impression_url", null)).setBody(adJson.optString("click_url", null))
                .setImage(images[0]).setHqImage(images[1])
                .setSettings(layoutConfig).setCallbackHolder(video);
        // Media type 1 marks an ad with a parsed video; a video object that parseVideo rejects
        // leaves it at 0.
        if (video != null) {
            ad.setMediaType(1);
        } else {
            ad.setMediaType(0);
        }
        // The placement's ad parameters are set only for units whose slot count is 1 or 4; an ad
        // with a null unit gets none.
        if (adUnit != null && (adUnit.getSlotCount() == 1 || adUnit.getSlotCount() == 4)) {
            ad.setConfig(adConfig);
        }
        // Feedback settings are optional; without a feedback object the tracking, click and
        // landing values are not set here.
        JSONObject feedbackJson = adJson.optJSONObject("feedback");
        if (feedbackJson != null) {
            ad.setTrackingKey(feedbackJson.optString("domain", null));
            ad.setClickKey(feedbackJson.optString("beacon_url"));
            String infoUrl = feedbackJson.optString("info_url");
            if (infoUrl != null) {
                ad.setLandingUrl(StringUtils.toUrl(infoUrl));
            }
        }
        return ad;
    }

    /**
     * Fills app details into the cpi ad and returns it, or returns null when
     * google_play_package_name is missing, which makes parseAd drop the ad. A missing rating reads
     * as -1.0 percent with null raw text, and a missing min_downloads as -1.
     */
    static RichAd fillAppInfo(RichAd ad, JSONObject adJson, JSONObject appJson, PlacementConfig config) {
        double ratingPercent = -1.0;
        RichAd filledAd = null;
        String ratingRaw = null;
        String packageName = appJson.optString("google_play_package_name", null);
        if (packageName != null) {
            ImageInfo icon = parseImage(appJson.optJSONObject("icon"));
            String category = appJson.optString("category", null);
            JSONObject ratingJson = appJson.optJSONObject("rating");
            String appName = appJson.optString("name", null);
            if (ratingJson != null) {
                ratingRaw = ratingJson.optString("raw", null);
                ratingPercent = ratingJson.optDouble("percent", -1.0);
            }
            int minDownloads = appJson.optInt("min_downloads", -1);
            ad.setIcon(icon).setCategory(category);
            ad.setPackageName(packageName).setRating(ratingPercent)
                    .setRatingRaw(ratingRaw).setAppName(appName).setMinDownloads(minDownloads)
                    .setInteraction(config.networkConfig);
            filledAd = ad;
        }
        return filledAd;
    }

    /**
     * Index 0 holds the thumbnail and index 1 the high quality image; both stay null when there is
     * no images object.
     */
    static ImageInfo[] parseImages(JSONObject imagesJson) {
        ImageInfo[] images = new ImageInfo[2];
        if (imagesJson != null) {
            JSONObject thumbnailJson = imagesJson.optJSONObject("thumbnail");
            JSONObject hqJson = imagesJson.optJSONObject("hq");
            images[0] = parseImage(thumbnailJson);
            images[1] = parseImage(hqJson);
        }
        return images;
    }

    /**
     * Returns null for a missing object, a missing or empty url, or a malformed URL. Width and
     * height default to -1, and the ImageInfo constructor takes height before width.
     */
    static ImageInfo parseImage(JSONObject imageJson) {
        if (imageJson != null) {
            String url = imageJson.optString("url", null);
            if (url != null && url.length() > 0) {
                ImageInfo invalidImage = null;
                try {
                    URL imageUrl = new URL(url);
                    int width = imageJson.optInt("width", -1);
                    int height = imageJson.optInt("height", -1);
                    return new ImageInfo(imageUrl, height, width);
                } catch (MalformedURLException ex) {
                    return invalidImage;
                }
            }
        }
        return null;
    }

    /**
     * Only width and height are optional. Every beacon, the viewed condition and both overlays are
     * required; a missing one throws JSONException, which is caught so the method returns null,
     * and an empty url also gives null.
     */
    static AdVideo parseVideo(JSONObject videoJson) {
        AdVideo video = null;
        try {
            String url = videoJson.optString("url", null);
            if (StringUtils.isEmpty(url)) {
                video = null;
            } else {
                URL videoUrl = new URL(url);
                int width = videoJson.optInt("width", -1);
                int height = videoJson.optInt("height", -1);
                JSONObject events = videoJson.getJSONObject("events");
                String startBeacon = events.getJSONObject("VIDEO_START").getString("beacon_url");
                String viewBeacon = events.getJSONObject("VIDEO_VIEW").getString("beacon_url");
                String quartile25Beacon = events.getJSONObject("VIDEO_QUARTILE_25").getString("beacon_url");
                String quartile50Beacon = events.getJSONObject("VIDEO_QUARTILE_50").getString("beacon_url");
                String quartile75Beacon = events.getJSONObject("VIDEO_QUARTILE_75").getString("beacon_url");
                String quartile100Beacon = events.getJSONObject("VIDEO_QUARTILE_100").getString("beacon_url");
                JSONObject viewedCondition = videoJson.getJSONObject("viewed_condition");
                int durationSeconds = viewedCondition.getInt("duration_seconds");
                int visiblePercentageMinimum = viewedCondition.getInt("visible_percentage_minimum");
                JSONObject overlays = videoJson.getJSONObject("overlays");
                String preRollImageUrl = overlays.getJSONObject("pre_roll").getJSONObject("image").getString("url");
                String postRollText = overlays.getJSONObject("post_roll").getString("text");
                video = new AdVideo(videoUrl, width, height, startBeacon, viewBeacon, quartile25Beacon, quartile50Beacon,
                        quartile75Beacon, quartile100Beacon, durationSeconds, visiblePercentageMinimum,
                        new URL(preRollImageUrl), postRollText);
            }
        } catch (JSONException | MalformedURLException ex) {
            // Incomplete or malformed video data leaves the ad without a video
        }
        return video;
    }
}
