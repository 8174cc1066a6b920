package com.yahoo.videoads.core;

import android.content.Context;

import com.yahoo.videoads.adnetwork.AdNetworkFactory;
import com.yahoo.ads.cache.AdCache;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.videoads.constants.ActionBeacon;
import com.yahoo.videoads.constants.AdErrorType;
import com.yahoo.videoads.constants.AdResultType;
import com.yahoo.videoads.constants.AdStatusKey;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.constants.MetadataKey;
import com.yahoo.videoads.constants.MetadataStore;
import com.yahoo.videoads.constants.SdkConfig;
import com.yahoo.videoads.constants.TrackingEvent;
import com.yahoo.videoads.constants.VastTrackingEvent;
import com.yahoo.ads.events.EventManager;
import com.yahoo.videoads.network.AdOpportunityChecker;
import com.yahoo.videoads.network.AdUtil;
import com.yahoo.videoads.network.CollectionUtils;
import com.yahoo.videoads.network.DeviceUtils;

import com.yahoo.videoads.network.MultipleAdRequests;
import com.yahoo.videoads.network.YmaLog;
import com.yahoo.videoads.parser.MvidResponseParser;
import com.yahoo.videoads.parser.VastXMLResponseParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/*
  VideoAdsManager is the first point of contact for all the Ad calls.
   It validates the input parameters and invokes the next component in the flow.
 */

public class VideoAdsManager {


    /**
     * Set only at the end of a fully successful bootstrapSDK, and adCall refuses to run until it
     * is true. A later failed bootstrapSDK call does not clear it.
     */
    private static Boolean bootstrapped = false;
    public static Calendar calendar = null;
    /**
     * Saved by bootstrapSDK and used for beacon delivery and the Volley queue. adCall treats a
     * null context as not bootstrapped.
     */
    public static Context context = null;

    public static VastXMLResponseParser vastParser = new VastXMLResponseParser();

    public static AdUtil adUtil = new AdUtil();
    public static MvidResponseParser mvidValidator = new MvidResponseParser();
    public static AdOpportunityChecker adOpportunityChecker = new AdOpportunityChecker();
    /**
     * Stored as the LOADERPERIOD value when the integrator's time metadata has no usable
     * LOADERPERIOD entry.
     */
    public final static Integer DEFAULT_LOADER_PERIOD = 14400;
    /**
     * Break whose responses retrieveMultipleAds reads next. resetState puts it back to 1 on every
     * adCall, and retrieveMultipleAds advances it.
     */
    public static Integer adBreakIndex = 1;
    public static MultipleAdRequests multipleAdRequests = new MultipleAdRequests();
    /**
     * fireBeacon sets this when a TimeOut event arrives with a null key. adCall checks it after
     * the preroll fetch, and resetState clears it.
     */
    public static boolean timedOut = false;
    public static Integer initialAdIndex = 1;




    /*
    bootstrapSDK - Receives metadata values from integrator
            Returns boolean status presence of mandatory keys
     */
    public static Boolean bootstrapSDK(BootstrapMetadata bootstrapMetadata) {

        // The checks run in order and stop at the first failure. The context is saved before the
        // metadata checks, so it stays set even when a later check fails.
        if (bootstrapMetadata == null) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:bootstrapSDK: Initialization metadata is null", LogLevel.YAHOO_SENSITIVE);
            return false;
        }

        // Validating if identifier exists
        if (bootstrapMetadata.getIdentifier() == null || SdkConfig.identifiers.contains(bootstrapMetadata.getIdentifier()) == false) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:bootstrapSDK: Initialization Identifier unknown", LogLevel.YAHOO_SENSITIVE);
            return false;
        }

        //Validating if context is null
        if (bootstrapMetadata.getContext() == null) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:bootstrapSDK: Initialization Context is null", LogLevel.YAHOO_SENSITIVE);
            return false;
        }else{
            context = bootstrapMetadata.getContext();
        }

        // Every stored value is keyed as platform + "_" + the key's toString(), so each identifier
        // keeps its own URLs and periods.
        final String platform = bootstrapMetadata.getIdentifier();
        final HashMap<String, String> metadata = bootstrapMetadata.getStringMetadata();

        //validating if metaData is null
        if (CollectionUtils.isNullOrEmpty(metadata)) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:bootstrapSDK: Initialization metadata is null or empty", LogLevel.YAHOO_SENSITIVE);
            return false;
        }

        // PREROLLURL: Extract it from hashmap and save in the static context - MetadataStore class
        String prerollUrlStaticKey = platform + "_" + MetadataKey.PREROLLURL.toString();
        // On a null result, extractUrl has already removed all five of this platform's stored
        // keys, undoing any earlier puts.
        String prerollUrl = adUtil.extractUrl(MetadataKey.PREROLLURL.toString(), platform, metadata);
        if (prerollUrl == null) {
            return false;
        } else {
            MetadataStore.urlMetadata.put(prerollUrlStaticKey, prerollUrl);
        }

        // BMPRURL: Extract it from hashmap and save in the static context - MetadataStore class
        String bmprUrlStaticKey = platform + "_" + MetadataKey.BMPRURL.toString();
        String bmprUrl = adUtil.extractUrl(MetadataKey.BMPRURL.toString(), platform, metadata);
        if (bmprUrl == null) {
            return false;
        } else {
            MetadataStore.urlMetadata.put(bmprUrlStaticKey, bmprUrl);

        }

        // CLUBURL: Extract it from hashmap and save in the static context - MetadataStore class
        String clubUrlStaticKey = platform + "_" + MetadataKey.CLUBURL.toString();
        String clubUrl = adUtil.extractUrl(MetadataKey.CLUBURL.toString(), platform, metadata);
        if (clubUrl == null) {
            return false;
        } else {
            MetadataStore.urlMetadata.put(clubUrlStaticKey, clubUrl);


        }

        final HashMap<String, Integer> timeMetaData = bootstrapMetadata.getTimeMetadata();
        //validating if timeMetaData is null
        if (CollectionUtils.isNullOrEmpty(timeMetaData)) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:bootstrapSDK: Initialization timeMetaData is null or empty", LogLevel.YAHOO_SENSITIVE);
            // The three URLs were already stored, so they are cleared here to leave no partial
            // entries for this platform.
            adUtil.clearMetadata(platform);
            return false;
        }

        //FREEUSERPERIOD
        String freeUserPeriodStaticKey = platform + "_" + MetadataKey.FREEUSERPERIOD.toString();
        // extractTimePeriod clears nothing on null, so the three URLs stored above stay in
        // MetadataStore if FREEUSERPERIOD is missing.
        Integer freeUserPeriodInteger = adUtil.extractTimePeriod(MetadataKey.FREEUSERPERIOD.toString(), platform, timeMetaData);
        if (freeUserPeriodInteger == null) {
            return false;
        } else {
            MetadataStore.timeMetadata.put(freeUserPeriodStaticKey, freeUserPeriodInteger);
        }

        //LOADERPERIOD
        String loaderPeriodStaticKey = platform + "_" + MetadataKey.LOADERPERIOD.toString();
        // LOADERPERIOD is optional. A missing or null value falls back to DEFAULT_LOADER_PERIOD
        // instead of failing bootstrap.
        Integer loaderPeriodInteger = adUtil.extractTimePeriod(MetadataKey.LOADERPERIOD.toString(), platform, timeMetaData);
        if (loaderPeriodInteger == null) {
            MetadataStore.timeMetadata.put(loaderPeriodStaticKey, DEFAULT_LOADER_PERIOD);
        } else {
            MetadataStore.timeMetadata.put(loaderPeriodStaticKey, loaderPeriodInteger);
        }

        //Getting and putting deviceType
        SdkConfig.deviceType = DeviceUtils.getDeviceType(context);
        bootstrapped = true;
        return true;

    }



     /* adCall - Receives AdCallMetadata, validates the MVID and the ad opportunity
                 and returns the parsed ads
        */


    public static LinkedHashMap<String, AdCallResponse> adCall(AdCallMetadata adCallMetadata) {

        // Every early exit returns this empty map. The order is: null check, bootstrap check,
        // resetState, MVID parsing, opportunity check, and only then the network call.
        LinkedHashMap<String, AdCallResponse> responseMap = new LinkedHashMap<String, AdCallResponse>();

        //Check to see if AdcallMetadata is null
        if (adCallMetadata == null) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:adCall: AdCallMetadata is null", LogLevel.YAHOO_SENSITIVE);
            return responseMap;
        }

        YmaLog.info("videoadsdk_", "VideoAdsSDK:adCall: videoAdCallMetadata is " + adCallMetadata.toString(), LogLevel.YAHOO_SENSITIVE);

        //Check to see if SDK is Bootstrapped or not
        if (bootstrapped == false || context == null) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:adCall: VideoAdsSDK is not bootstrapped", LogLevel.YAHOO_SENSITIVE);
            return responseMap;
        }

        //Resetting State when Ad call is made
        adUtil.resetState();


        //Perform MVID parsing
        if (!mvidValidator.parseAdObject(adCallMetadata.getMvid())) {
            YmaLog.info("videoadsdk_", "VideoAdsSDK:adCall: mvidParsing has error", LogLevel.YAHOO_SENSITIVE);
            fireErrorBeacon(AdResultType.NoAd, AdErrorType.MvidParsingError, null);
        }

        // check whether the placement opportunity exist or not
         else if (!adOpportunityChecker.isOpportunityAvailable(adCallMetadata)) {
            YmaLog.info("videoadsdk_", "VideoAdsSDK:adCall: Ad Oppurtunity does not exist", LogLevel.YAHOO_SENSITIVE);
            // A missing opportunity is reported as a PREROLL beacon flagged false, not as an error
            // beacon.
            adUtil.sendBeacon(AdStatusKey.PREROLL.getValue(), false);
        } else {
            // Ad Opportunity exist.
            YmaLog.info("videoadsdk_", "VideoAdsSDK:adCall: Ad Oppurtunity does exist", LogLevel.YAHOO_SENSITIVE);

            //generate the ad call url
            String url = AdNetworkFactory.createAdNetwork().getAdUrl(adCallMetadata);

            //HTTP call and Parser call
            String cacheKey = AdCache.store(vastParser.fetchVastAd(context, url, AdStatusKey.PREROLL.getValue()));
            // The ads stay in AdCache under cacheKey, which is how later fireBeacon calls find
            // them.
            responseMap = AdCache.getResponseMap(cacheKey);
            // A fireBeacon(TimeOut, null) during the fetch only sets timedOut. The TimeOut beacon
            // is sent here, once a real cache key exists.
            if (timedOut) {
                fireBeacon(AdErrorType.TimeOut.toString(), cacheKey);
            }

            // Later breaks are prefetched only when adStore has entries, starting from
            // adBreakIndex, which the reset set to 1.
            if (AdConfig.adStore != null && !AdConfig.adStore.isEmpty()) {
                multipleAdRequests.requestAds(adBreakIndex);
            }


        }
        return responseMap;
    }

    /*
    FireBeacon - Parameters - eventtype, adkey
               - timed out when adKey is null
     */


    public static void fireBeacon(String eventType, String adKey) {
        // A null or empty eventType is rejected. A null adKey is accepted only for TimeOut, which
        // just records timedOut. Every other case needs a cached ad for the key, or nothing is
        // fired.
        YmaLog.info("videoadsdk_", "VideoAdsSDK:fireBeacon: event Type:adKey" + eventType + ":" + adKey, LogLevel.YAHOO_SENSITIVE);

        //Validating if event type is not null
        if (eventType == null || eventType.equals("")) {
            YmaLog.error("videoadsdk_", "VideoAdsSDK:fireBeacon: FireBeacon eventType is null", LogLevel.YAHOO_SENSITIVE);
            return;
        }

        // in case of Timed out event the adKey is null
        if ((adKey == null)) {
            if (!AdErrorType.TimeOut.toString().equals(eventType)) {
                YmaLog.error("videoadsdk_", "VideoAdsSDK:fireBeacon: FireBeacon adkey is null and EventType is not TimeOut", LogLevel.YAHOO_SENSITIVE);
                return;
            } else {
                timedOut = true;
                return;  //we need not do anything more in case of timeout event

            }
        }
        LinkedList<String> beaconUrls = new LinkedList<String>();
        AdInstance adInstance = AdCache.getAd(adKey);
        // A key with exactly five "_"-separated parts gives its fifth part. Any other shape gives
        // "unknown".
        String adKeyPart = adUtil.parseAdKeyPart(adKey);
        if (adInstance != null) {

            //Timed out use case, fetch the index errors and remove the instance from the Map
            if ((adKey != null) && AdErrorType.TimeOut.toString().equals(eventType)) {
                // Error URLs are built before removeEntry because buildErrorUrls looks the ad up
                // in AdCache. TimeOut, NoAd, PlayBackError and complete all remove the entry, so
                // later events for that key fire nothing.
                beaconUrls.addAll(adUtil.buildErrorUrls(adKey, AdErrorType.PlayerTimeOut));
                //Send an indexed error beacon
                adUtil.sendAdBeaconWithEvent(adInstance, adKeyPart, AdStatusKey.ADCALL_SUCCESS.getValue());
                adUtil.sendIndexedBeacon(adKeyPart, adInstance, AdErrorType.PlayerTimeOut.getCode());
                AdCache.removeEntry(adKey);

            }
            //On Ad Impression, get all impression beacons and CRS beacons
            if (TrackingEvent.Impression.toString().equals(eventType)) {
                beaconUrls.addAll(adUtil.getBeaconUrls(adKey));
                if (adInstance.getCrsUrl() != null) {
                    beaconUrls.add(adInstance.getCrsUrl());
                }
                adUtil.sendAdBeaconWithEvent(adInstance, adKeyPart, AdStatusKey.ADCALL_SUCCESS.getValue());
                adUtil.sendAdEventBeacon(adKeyPart, adInstance);
            }

            //In no add case, check to see if there are third party beacons, then fire those ones.
            if (TrackingEvent.NoAd.toString().equals(eventType)) {
                // With a domain mapping, the error URLs carry ThirdPartyNoAd. Without one, the
                // impression URLs are fired with a failure status.
                if (adInstance.getDomainMapping() != null && !adInstance.getDomainMapping().isEmpty()) {
                    beaconUrls.addAll(adUtil.buildErrorUrls(adKey, AdErrorType.ThirdPartyNoAd));
                    adUtil.sendAdBeaconWithEvent(adInstance, adKeyPart, AdStatusKey.THIRD_PARTY_NO_AD.getValue());
                } else {
                    beaconUrls.addAll(adUtil.getBeaconUrls(adKey));
                    adUtil.sendAdBeaconWithEvent(adInstance, adKeyPart, AdStatusKey.ADCALL_FAILURE.getValue());
                }
                AdCache.removeEntry(adKey);

            }

            //playback error use case, fetch the index errors and remove the instance from the Map
            if (AdErrorType.PlayBackError.toString().equals(eventType)) {
                beaconUrls.addAll(adUtil.buildErrorUrls(adKey, AdErrorType.PlayBackError));
                //Send an indexed error beacon
                adUtil.sendAdBeaconWithEvent(adInstance, adKeyPart, AdStatusKey.ADCALL_SUCCESS.getValue());
                adUtil.sendIndexedBeacon(adKeyPart, adInstance, AdErrorType.PlayBackError.getCode());
                AdCache.removeEntry(adKey);
            }

            //Use case - Tracking events like start, creativeView, complete ....
            if (VastTrackingEvent.contains(eventType)) {
                beaconUrls.addAll(adUtil.getListValue(adInstance.getTrackingEvents(), eventType));

                // start also pulls in the creativeView and fullscreen trackers.
                if (VastTrackingEvent.start.toString().equals(eventType)) {
                    beaconUrls.addAll(adUtil.getListValue(adInstance.getTrackingEvents(), "creativeView"));
                    beaconUrls.addAll(adUtil.getListValue(adInstance.getTrackingEvents(), "fullscreen"));
                }
                if (VastTrackingEvent.complete.toString().equals(eventType)) {
                    AdCache.removeEntry(adKey);
                }

            }
            //Use case - Ad Actions
            if (ActionBeacon.contains(eventType)) {
                beaconUrls.addAll(adUtil.getListValue(adInstance.getActionUrls(), eventType));

            }

            //Use case - clickTracking fired on click events
            if (TrackingEvent.ClickTracking.toString().equals(eventType)) {
                beaconUrls.addAll(adUtil.emptyIfNull(adInstance.getClickTrackingUrls()));

            }

        }
        //No cached ad for this key, nothing to fire
        else {
            return;
        }
        // All collected URLs go out in a single processEvents call, and the list may be empty.
        YmaLog.info("videoadsdk_", "VideoAdsSDK:fireBeacon: FireBeaconSubmitted eventType is " + eventType + " beacons are" + beaconUrls, LogLevel.YAHOO_SENSITIVE);
        EventManager.getInstance().processEvents(context, beaconUrls);
    }


    /*
    send error beacons for a NoAd result
     */

    public static void fireErrorBeacon(AdResultType resultType, AdErrorType adErrorType, String adKey) {
        LinkedList<String> beaconUrls = new LinkedList<String>();
        // Error URLs are built for a NoAd result. Otherwise an empty list is passed on.
        if (AdResultType.NoAd == resultType) {
            beaconUrls.addAll(adUtil.buildErrorUrls(adKey, adErrorType));
        }
        EventManager.getInstance().processEvents(context, beaconUrls);

    }

    //Getter method for boolean bootstrap
    public static Boolean isBootstrapped() {
        return VideoAdsManager.bootstrapped;
    }


    //Getter to fetch Multiple Ads
    public static LinkedHashMap<Integer, String> getAdStoreMap() {
        // Never returns null. An absent or empty store gives a fresh empty map; otherwise the live
        // AdConfig.adStore itself is returned.
        if (AdConfig.adStore == null || AdConfig.adStore.isEmpty()) {
            return new LinkedHashMap<Integer, String>();
        } else {
            return AdConfig.adStore;
        }

    }


    public static LinkedHashMap<String, AdCallResponse> retrieveMultipleAds(Integer index) {
        // Responses come from the current adBreakIndex. The index then advances and the following
        // break is requested, so each call consumes one break and prefetches the next.
        LinkedHashMap<String, AdCallResponse> responseMap = AdCache.getResponsesByIndex(adBreakIndex);
        adBreakIndex++;
        multipleAdRequests.requestAds(adBreakIndex);
        return responseMap;
    }

}
