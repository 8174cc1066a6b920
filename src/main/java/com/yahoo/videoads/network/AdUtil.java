/*
 * Shared helpers for the video ad flow: checking and storing bootstrap metadata, building beacon
 * and error URLs from cached AdInstance data, and sending beacons through one BeaconSender. The
 * URL builders look the ad up in AdCache by key. They rewrite CRS URLs (those containing csc.beap)
 * by splicing in the cuuid, segment values parsed from the key and domain params before the eob$
 * marker. Other error URLs get their [ERRORCODE] placeholder replaced. Most methods read static
 * state in AdConfig and MetadataStore, so their results depend on what bootstrapSDK and the
 * current ad call have stored, and resetState clears that state together with VideoAdsManager's
 * counters.
 */
package com.yahoo.videoads.network;

import com.yahoo.ads.cache.AdCache;
import com.yahoo.videoads.constants.AdErrorType;
import com.yahoo.videoads.constants.AdStatusKey;
import com.yahoo.videoads.constants.ErrorCodeMapper;
import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.constants.MetadataKey;
import com.yahoo.videoads.constants.MetadataStore;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.core.AdInstance;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.ads.events.BeaconSender;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

//AdUtil provides methods that may be used across multiple classes in the SDK.
//This helps to keep those sets of methods together such that the code is not duplicated at different places.
public class AdUtil {

    /**
     * One sender per AdUtil instance; VideoAdsManager shares a single static AdUtil, while
     * MultipleAdRequests.buildUrl creates its own short-lived one.
     */
    BeaconSender beaconSender = new BeaconSender();

    /*
    Beacon carrying the current network and a flag
     */

    public void sendBeacon(String beaconEvent, Boolean isPreRollEnabled) {

        // Tags the atomic beacon with the network name currently held in AdConfig; VideoAdsManager
        // passes false for the flag when no ad opportunity exists.
        beaconSender.sendAtomicBeacon(beaconEvent, AdConfig.getAdNetworkName(), isPreRollEnabled);

    }

    /*
    Beacon that carries the Ad identifiers
     */


    public void sendAdBeacon(String beaconEventKey, AdInstance adInstance,
                             String serviceAdResult) {

        // With no instance, fixed values are sent for the ad fields: ad id "0", empty bolt and
        // creative ids, and an empty dmn_1 because getMapValue returns "" for a null map.
        if (adInstance != null) {
            beaconSender.sendAdBeacon(beaconEventKey, AdConfig.getAdNetworkName(),
                    getMapValue(adInstance.getDomainMapping(), "dmn_1"),
                    adInstance.getAdId().toString(),
                    serviceAdResult,
                    AdStatusKey.VAST.getValue(),
                    AdStatusKey.ADCALLSEQ.getValue(),
                    adInstance.getBoltId(),
                    adInstance.getCreativeId(),
                    AdStatusKey.CACHE_MISS.getValue(),
                    AdConfig.lmsData.get(KeyName.lmsId.toString()));

        } else {
            beaconSender.sendAdBeacon(beaconEventKey, AdConfig.getAdNetworkName(),
                    getMapValue(null, "dmn_1"),
                    "0",
                    serviceAdResult,
                    AdStatusKey.VAST.getValue(),
                    AdStatusKey.ADCALLSEQ.getValue(),
                    "",
                    "",
                    AdStatusKey.CACHE_MISS.getValue(),
                    AdConfig.lmsData.get(KeyName.lmsId.toString()));

        }


    }

    /**
     * adInstance must be non-null, since its domain mapping and ad id are read directly;
     * fireBeacon only calls this after AdCache has returned an instance.
     */
    public void sendAdEventBeacon(String eventType, AdInstance adInstance) {

        beaconSender.sendAdEventBeacon(eventType, AdConfig.getAdNetworkName(),
                getMapValue(adInstance.getDomainMapping(), "dmn_1"),
                adInstance.getAdId().toString(),
                AdStatusKey.VAST.getValue(),
                adInstance.getBoltId(),
                adInstance.getCreativeId(),
                AdStatusKey.CACHE_MISS.getValue(),
                AdStatusKey.ADCALLSEQ.getValue());

    }

    /**
     * The numeric code is sent as its decimal string, so a code of 5 becomes "5"; adInstance must
     * be non-null.
     */
    public void sendIndexedBeacon(String key, AdInstance adInstance, int eventtype) {

        //The event string is the event type number

        String indexedBeaconstring = Integer.toString(eventtype);
        beaconSender.sendIndexedBeacon(indexedBeaconstring, key, AdConfig.getAdNetworkName(),
                getMapValue(adInstance.getDomainMapping(), "dmn_1"),
                adInstance.getAdId().toString(),
                AdStatusKey.VAST.getValue(),
                adInstance.getBoltId(),
                adInstance.getCreativeId(),
                AdStatusKey.CACHE_MISS.getValue(),
                AdStatusKey.ADCALLSEQ.getValue());


    }

    /**
     * Sends the atomic beacon with the pre-roll flag set to true, then the ad beacon with
     * serviceErrorCode as the ad result; adKeyPart is the event key for both.
     */
    public void sendAdBeaconWithEvent(AdInstance adInstance, String adKeyPart, String serviceErrorCode) {
        sendBeacon(adKeyPart, true);
        sendAdBeacon(adKeyPart, adInstance, serviceErrorCode);

    }

    /**
     * Values containing a space are URL-encoded before they go into a request URL; other values
     * are returned as stored, and a missing key yields "", which buildUrl treats as a signal to
     * use its default.
     */
    public String getMetadataValue(String key) {
        if (AdConfig.metadata.containsKey(key) == true) {
            if (AdConfig.metadata.get(key).contains(" "))
                return urlEncode(AdConfig.metadata.get(key));
            else
                return AdConfig.metadata.get(key);
        } else
            return "";
    }

    /**
     * Java requires every platform to support UTF-8, so the catch only satisfies the checked
     * exception and the empty-string return is its fallback.
     */
    public String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return "";
    }

    /**
     * A key that is absent or mapped to null fails bootstrap: every stored URL and period for this
     * platform is removed, so a half-finished bootstrap leaves none of them behind, and null tells
     * bootstrapSDK to return false.
     */
    public String extractUrl(String key, String platform, HashMap<String, String> metadata) {
        if (metadata.containsKey(key) && metadata.get(key) != null) {
            return metadata.get(key);
        } else {
            YmaLog.error("videoadsdk_", "AdUtil:extractAdCall Initialization metadata hashMap doesnot contain the key: " + key + " or the value of key: " + key + " is null", LogLevel.YAHOO_SENSITIVE);

            //Clear the hanging keys that are not removed in case of failure to bootstrap the sdk
            clearMetadata(platform);

            return null;
        }
    }

    /**
     * Unlike extractUrl, this leaves MetadataStore as it is on a miss; bootstrapSDK decides what
     * follows, failing for FREEUSERPERIOD but storing DEFAULT_LOADER_PERIOD for LOADERPERIOD.
     */
    public Integer extractTimePeriod(String key, String platform, HashMap<String, Integer> timeMetaData) {
        if (timeMetaData.containsKey(key) && timeMetaData.get(key) != null) {
            return timeMetaData.get(key);
        } else {
            YmaLog.error("videoadsdk_", "AdUtil:extractAdTimePeriod Initialization metadata hashMap doesnot contain the key: " + key + " or the value of key: " + key + " is null", LogLevel.YAHOO_SENSITIVE);
            return null;
        }
    }

    /**
     * The keys use the same platform + "_" + key form that bootstrapSDK stores under, so all five
     * entries for this platform are removed; removing an absent key does nothing.
     */
    public void clearMetadata(String platform) {
        MetadataStore.urlMetadata.remove(platform + "_" + MetadataKey.PREROLLURL.toString());
        MetadataStore.urlMetadata.remove(platform + "_" + MetadataKey.BMPRURL.toString());
        MetadataStore.urlMetadata.remove(platform + "_" + MetadataKey.CLUBURL.toString());
        MetadataStore.timeMetadata.remove(platform + "_" + MetadataKey.FREEUSERPERIOD.toString());
        MetadataStore.timeMetadata.remove(platform + "_" + MetadataKey.LOADERPERIOD.toString());
    }

    /**
     * Returns "" rather than null for a key missing from lmsData.
     */
    public String getLmsValue(String key) {
        if (AdConfig.lmsData.containsKey(key) == true) {
            return AdConfig.lmsData.get(key);

        } else
            return "";

    }

    // buildErrorUrls - Replaces the error code [ERRORCODE] with the actual error number and returns a set of URLs
    //Following method is to get the error Urls for a given AdURL
    public LinkedList<String> buildErrorUrls(String adKey, AdErrorType adErrorType) {
        // A null or uncached key leaves errors null, so the result is an empty list rather than
        // null.
        Long duration = null;
        AdInstance adInstance = AdCache.getAd(adKey);
        LinkedList<String> builtUrls = new LinkedList<String>();
        LinkedList<String> errors = null;
        HashMap<String, String> domainMapping = null;

        if (adInstance != null) {
            errors = adInstance.getErrorUrls();
            domainMapping = adInstance.getDomainMapping();
            duration = adInstance.getDuration();

        }

        if (adErrorType != null && errors != null && !errors.isEmpty()) {
            for (String errorUrl : errors) {
                // CRS error URLs are recognised by this host fragment; every other URL is treated
                // as a template holding an [ERRORCODE] placeholder.
                int beapUrlInd = errorUrl.indexOf("://csc.beap");
                if (beapUrlInd != -1) {
                    // Kept only when adKey is null, which gives the segment fields empty values.
                    String segmentParams = "adb=:sn=:dur=:";
                    //for CRS url need to append cuuid, yvap_code, segment params and domain params
                    if (adKey != null) segmentParams
                            = buildAdSegmentParams(adKey, duration);
                    // Every eob$ is replaced, for example with code 5, key segments 7 and 2,
                    // duration 30 and no domain map it becomes
                    // "cuuid$<cuuid>,eob$yvap_code=5:adb=7:sn=2:dur=30:dmn_1=:dmn_n=:pver=androidApp:";
                    // a URL without eob$ stays unchanged.
                    errorUrl = errorUrl.replace("eob$", "cuuid$" + AdConfig.getCuuid() + ","
                            + "eob$" + "yvap_code=" + adErrorType.getCode() + ":" + segmentParams
                            + buildDomainParams(domainMapping, ":") + "pver=androidApp:");

                } else {

                    // Non-CRS URLs get the number mapped by ErrorCodeMapper, not the raw
                    // AdErrorType code that CRS URLs carry as yvap_code.
                    errorUrl = errorUrl.replace("[ERRORCODE]",
                            Integer.toString(ErrorCodeMapper.toErrorCode(adErrorType.getCode())));
                }
                builtUrls.add(errorUrl);
            }
        }
        return builtUrls;
    }

    //Builds the impression beacon Urls for a given ad key. CRS urls get cuuid, segment params and domain params added

    public LinkedList<String> getBeaconUrls(String adKey) {
        Long duration = null;
        AdInstance adInstance = AdCache.getAd(adKey);
        LinkedList<String> builtUrls = new LinkedList<String>();
        LinkedList<String> beaconUrls = null;
        HashMap<String, String> domainMapping = null;
        if (adInstance != null) {
            beaconUrls = adInstance.getImpressionUrls();
            domainMapping = adInstance.getDomainMapping();
            duration = adInstance.getDuration();
        }

        // Impression URLs get the same splice as in buildErrorUrls but without yvap_code; a
        // missing ad or an empty list gives an empty result.
        if (beaconUrls != null && !beaconUrls.isEmpty()) {
            for (String beaconUrl : beaconUrls) {
                int beapUrlInd = beaconUrl.indexOf("://csc.beap.");
                if (beapUrlInd != -1) {
                    //for CRS url need to append cuuid, adb, sn and dur
                    String segmentParams = "adb=:sn=:dur=:";
                    if (adKey != null) segmentParams
                            = buildAdSegmentParams(adKey, duration);
                    beaconUrl = beaconUrl.replace("eob$", "cuuid$" + AdConfig.getCuuid() + ","
                            + "eob$" + segmentParams
                            + buildDomainParams(domainMapping, ":") + "pver=androidApp:");
                }
                builtUrls.add(beaconUrl);
            }
        }
        return builtUrls;
    }

    /**
     * Uses the third and fourth underscore-separated parts of the key, e.g. "a_b_7_2_pre" with
     * duration 30 gives "adb=7:sn=2:dur=30:"; a non-null key needs at least four parts.
     */
    private String buildAdSegmentParams(String adKey, Long duration) {
        String segmentParams;
        if (adKey == null) {
            segmentParams = "adb=:sn=:dur=:";
        } else {
            String[] adKeyArray = adKey.split("_");
            segmentParams
                    = "adb=" + adKeyArray[2] + ":" + "sn=" + adKeyArray[3]
                    + ":" + "dur=" + duration + ":";
        }
        return segmentParams;
    }

    /**
     * A null or empty map yields "dmn_1=:dmn_n=:" whatever the delimiter; otherwise, e.g.
     * {dmn_1=a} with ":" gives "dmn_1=a:dmn_n=:", since a missing key maps to "".
     */
    public String buildDomainParams(HashMap<String, String> domainMapping, String delimiter) {
        String domainParams = "";
        if (domainMapping == null || domainMapping.isEmpty()) {
            return "dmn_1=:dmn_n=:";
        } else {
            domainParams = "dmn_1="
                    + getMapValue(domainMapping, "dmn_1") + delimiter
                    + "dmn_n="
                    + getMapValue(domainMapping, "dmn_n") + delimiter;
        }

        return domainParams;
    }

    public String getMapValue(HashMap<String, String> domainMapping, String key) {
        return (domainMapping != null && domainMapping.containsKey(key)) ? domainMapping.get(key) : "";
    }

    /**
     * Returns the list held in the map itself, not a copy, which callers addAll into their own
     * list; a null map or a missing event gives a new empty list.
     */
    public LinkedList<String> getListValue(HashMap<String, LinkedList<String>> adDataMap, String eventName) {
        return adDataMap != null && adDataMap.containsKey(eventName) ? adDataMap.get(eventName) : new LinkedList<String>();
    }

    public LinkedList<String> emptyIfNull(LinkedList<String> list) {
        return list == null ? new LinkedList<String>() : list;
    }

    /**
     * Reverse lookup in AdConfig.networkMap that returns the first key whose value matches, in the
     * map's iteration order, or null; buildUrl concatenates the result into metadata keys, where
     * null becomes the text "null".
     */
    public String getKeyForValue(String value) {

        for (Map.Entry<String, String> entry : AdConfig.networkMap.entrySet()) {
            if (entry.getValue().toString().equals(value))
                return entry.getKey().toString();
        }
        return null;
    }

    public String parseDomain(String redirectUrl) {
        String domain = "";
        try {
            if (redirectUrl != null && !"".equals(redirectUrl)) {
                int domainStartIndex = redirectUrl.indexOf("://") + 3;
                String tempStr = redirectUrl.substring(domainStartIndex);
                domain = tempStr.split("[/?#]", 2)[0];
            }
        } catch (Exception e) {
            YmaLog.error("videoadsdk_", "VastXMLResponseParser:domainParser: domain parsing has an exception for redirectUrl:" + redirectUrl, LogLevel.YAHOO_SENSITIVE);
            domain = "ErrorInParsing";
        }
        return domain;
    }

    /**
     * Keeps the text from the first "<VAST" up to the first "</Ad>" and closes it again with
     * "</Ad></VAST>", so only the first ad remains; if either tag is absent the result is "".
     */
    public String extractVastXml(String adXml) {
        String vastXmlStr = "";
        if (adXml.indexOf("</Ad>") != -1 && adXml.indexOf("<VAST") != -1) {
            vastXmlStr = adXml.substring(adXml.indexOf("<VAST"), adXml.indexOf("</Ad>"));
            StringBuffer sb = new StringBuffer();
            sb.append(vastXmlStr).append("</Ad>").append("</VAST>");
            vastXmlStr = sb.toString();
        }
        return vastXmlStr;
    }

    /**
     * Called at the start of every adCall, so each call begins with empty config and cache, no
     * pending time-out, and ad break counting back at 1.
     */
    public void resetState() {
        AdConfig.reset();
        AdCache.clear();
        VideoAdsManager.timedOut = false;
        VideoAdsManager.initialAdIndex = 1;
        VideoAdsManager.adBreakIndex = 1;
    }

    public void parseAdIdentifiers(AdInstance instance, String vastXml) {
        // Extracts the bolt id (bi$) and creative id (cr$) values, each ending at the next comma
        if (vastXml != null && instance != null) {
            String boltID = null;
            String crId = null;
            // For "...bi$123,cr$45,..." this sets bolt id "123" and creative id "45"; a marker
            // that is absent leaves that field unset.
            if (vastXml.contains("bi$")) {
                boltID = vastXml.substring(vastXml.indexOf("bi$") + 3);
                boltID = boltID.substring(0, boltID.indexOf(","));
                instance.setBoltId(boltID);
            }
            if (vastXml.contains("cr$")) {
                crId = vastXml.substring(vastXml.indexOf("cr$") + 3);
                crId = crId.substring(0, crId.indexOf(","));
                instance.setCreativeId(crId);
            }
        }
    }

    /**
     * Percent-encodes only these seven characters; '%' and spaces are left as they are, so
     * existing escapes are not encoded twice. The ad markup must be non-null.
     */
    public String escapeAdMarkup(AdInstance instance) {
        String encodedAdm = instance.getAdMarkup();
        encodedAdm = encodedAdm.replace("|", "%7C");
        encodedAdm = encodedAdm.replace("\"", "%22");
        encodedAdm = encodedAdm.replace("<", "%3C");
        encodedAdm = encodedAdm.replace(">", "%3E");
        encodedAdm = encodedAdm.replace("#", "%23");
        encodedAdm = encodedAdm.replace("{", "%7B");
        encodedAdm = encodedAdm.replace("}", "%7D");
        return encodedAdm;
    }

    /**
     * Only a key with exactly five underscore-separated parts yields its last part, e.g.
     * "a_b_7_2_pre" gives "pre"; any other shape gives "unknown". fireBeacon uses the result as
     * the beacon event key.
     */
    public String parseAdKeyPart(String adKey) {
        String[] adKeyArray = adKey.split("_");
        if (adKeyArray.length == 5) {
            return adKeyArray[4];

        } else {
            return "unknown";
        }
    }

}
