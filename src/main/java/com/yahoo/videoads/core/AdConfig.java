package com.yahoo.videoads.core;

import com.yahoo.videoads.constants.KeyName;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Configuration of the current ad call, filled by MvidResponseParser from the asset's MVID and
 * cleared by reset at the start of every adCall.
 */
public class AdConfig {
    /** Network settings ("NETWORK.<key>.<name>") and call values (channel, contentProvider, origin). */
    public static HashMap<String, String> metadata = new HashMap<String, String>();
    /** KeyName.lmsId and KeyName.spaceId. */
    public static HashMap<String, String> lmsData = new HashMap<String, String>();
    /** Network key to network name (an AdNetworkType name). */
    public static HashMap<String, String> networkMap = new HashMap<String, String>();
    /** Ad breaks after the pre-roll: break number to its position. */
    public static LinkedHashMap<Integer, String> adStore = new LinkedHashMap<Integer, String>();
    public static String urlTemplate = "";
    public static String currentAdType = "";
    public static String fwCaid = null;
    public static String fwCsid = null;
    public static String adNetworkName = null;
    public static String cuuid = "";
    static String uuid = UUID.randomUUID().toString();

    public static String getAdNetworkName() {
        return adNetworkName;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getCuuid() {
        return cuuid;
    }

    public static String getKeyPrefix() {
        return "yvap";
    }

    public static String getKeyInfo() {
        String lmsId = lmsData.get(KeyName.lmsId.toString());
        return (lmsId == null ? "" : lmsId) + "_" + lmsData.get(KeyName.spaceId.toString());
    }

    /** Forgets the previous call's configuration and starts a new request uuid. */
    public static void reset() {
        metadata.clear();
        lmsData.clear();
        networkMap.clear();
        adStore.clear();
        urlTemplate = "";
        currentAdType = "";
        fwCaid = null;
        fwCsid = null;
        adNetworkName = null;
        cuuid = "";
        uuid = UUID.randomUUID().toString();
    }
}
