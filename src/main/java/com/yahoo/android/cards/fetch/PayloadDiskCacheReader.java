/*
 * Reads cached JSON payloads from files in the card manager's cache directory, and checks expiry
 * times stored in shared preferences. Both are keyed by a cache name such as cards_list.
 */
package com.yahoo.android.cards.fetch;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.yahoo.android.cards.util.Logger;
import com.yahoo.android.cards.util.StreamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for reading Data from Cache.
 */
public class PayloadDiskCacheReader {

    /**
     * Returns null when the file is absent, cannot be read or does not hold a valid JSON object.
     * Errors are logged, not thrown.
     */
    public JSONObject readPayload(String service) {

        Logger.logInfo("Cards - PayloadDiskCacheReader", "Trying to read Payload for:  " + service);

        File file = new File(CardManager.getInstance().getCacheDir(), service);
        JSONObject jsonObject = null;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                String str = StreamUtils.readStream(fis);
                jsonObject = new JSONObject(str);
            }
        } catch (FileNotFoundException e) {
            Logger.logError("Cards - PayloadDiskCacheReader", "Failed to read cache", e);
        } catch (JSONException e) {
            Logger.logError("Cards - PayloadDiskCacheReader", "Failed to read cache", e);
        } catch (IOException e) {
            Logger.logError("Cards - PayloadDiskCacheReader", "Failed to read cache", e);
        }
        return jsonObject;
    }

    public JSONObject readCardsList() {
        return readPayload("cards_list");
    }

    public static boolean isPayloadExpired(String cacheName) {
        SharedPreferences pref = CardManager.getInstance().getPrefs();
        // The cache name is appended with no separator.
        String expirationTimestampkey = "yahoocards.full_payload_expiration_timestamp" + cacheName;
        long expirationTimestamp = pref.getLong(expirationTimestampkey, 0);
        long currentTimestamp = System.currentTimeMillis();
        // Expired means the current time is strictly after the stored timestamp. With no stored
        // timestamp, the default 0 makes any cache count as expired.
        if (currentTimestamp > expirationTimestamp) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCardsListExpired() {
        return isPayloadExpired("cards_list");
    }
}
