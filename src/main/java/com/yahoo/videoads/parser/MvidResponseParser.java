package com.yahoo.videoads.parser;

import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.network.YmaLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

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
            AdConfig.urlTemplate = template;
            AdConfig.cuuid = object.optString("cuuid", "");
            AdConfig.fwCaid = object.optString("fwCaid", null);
            AdConfig.fwCsid = object.optString("fwCsid", null);
            if (object.has("lmsId")) {
                AdConfig.lmsData.put(KeyName.lmsId.toString(), object.getString("lmsId"));
            }
            if (object.has("spaceId")) {
                AdConfig.lmsData.put(KeyName.spaceId.toString(), object.getString("spaceId"));
            }
            JSONObject networks = object.optJSONObject("networks");
            for (Iterator<String> keys = networks == null ? null : networks.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                AdConfig.networkMap.put(key, networks.getString(key));
            }
            JSONObject metadata = object.optJSONObject("metadata");
            for (Iterator<String> keys = metadata == null ? null : metadata.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                AdConfig.metadata.put(key, metadata.getString(key));
            }
            JSONObject breaks = object.optJSONObject("adBreaks");
            for (Iterator<String> keys = breaks == null ? null : breaks.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                AdConfig.adStore.put(Integer.valueOf(key), breaks.getString(key));
            }
            AdConfig.adNetworkName = network;
            return true;
        } catch (JSONException | NumberFormatException e) {
            YmaLog.error("videoadsdk_", "MvidResponseParser:parseAdObject: " + e.getMessage(), LogLevel.YAHOO_SENSITIVE);
            return false;
        }
    }
}
