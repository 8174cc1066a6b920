package com.yahoo.videoads.parser;

import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.YmaLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the MVID, the JSON ad configuration of the asset, into AdConfig:
 * {"adNetwork": "DFP", "urlTemplate": "...", "cuuid": "...", "lmsId": "...", "spaceId": "...",
 * "fwCaid": "...", "fwCsid": "...", "networks": {key: name}, "metadata": {name: value},
 * "adBreaks": {number: position}}. adNetwork and urlTemplate are required.
 */
public class MvidResponseParser {

    public boolean parseAdObject(String mvid) {
        if (mvid == null || mvid.length() == 0) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(mvid);
            String network = object.getString("adNetwork");
            String template = object.getString("urlTemplate");
            String lmsId = object.has("lmsId") ? object.getString("lmsId") : null;
            String spaceId = object.has("spaceId") ? object.getString("spaceId") : null;
            Map<String, String> networkEntries = new HashMap<>();
            JSONObject networks = object.optJSONObject("networks");
            for (Iterator<String> keys = networks == null ? null : networks.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                networkEntries.put(key, networks.getString(key));
            }
            Map<String, String> metadataEntries = new HashMap<>();
            JSONObject metadata = object.optJSONObject("metadata");
            for (Iterator<String> keys = metadata == null ? null : metadata.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                metadataEntries.put(key, metadata.getString(key));
            }
            Map<Integer, String> breakEntries = new LinkedHashMap<>();
            JSONObject breaks = object.optJSONObject("adBreaks");
            for (Iterator<String> keys = breaks == null ? null : breaks.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                breakEntries.put(Integer.valueOf(key), breaks.getString(key));
            }
            AdConfig.urlTemplate = template;
            AdConfig.cuuid = object.optString("cuuid", "");
            AdConfig.fwCaid = object.optString("fwCaid", null);
            AdConfig.fwCsid = object.optString("fwCsid", null);
            if (lmsId != null) {
                AdConfig.lmsData.put(KeyName.lmsId.toString(), lmsId);
            }
            if (spaceId != null) {
                AdConfig.lmsData.put(KeyName.spaceId.toString(), spaceId);
            }
            AdConfig.networkMap.putAll(networkEntries);
            AdConfig.metadata.putAll(metadataEntries);
            AdConfig.adStore.putAll(breakEntries);
            AdConfig.adNetworkName = network;
            return true;
        } catch (JSONException | NumberFormatException e) {
            YmaLog.error("videoadsdk_", "MvidResponseParser:parseAdObject: " + e.getMessage(), LogLevel.YAHOO_SENSITIVE);
            return false;
        }
    }
}
