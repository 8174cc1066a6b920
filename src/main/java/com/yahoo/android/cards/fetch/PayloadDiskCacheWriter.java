/*
 * Writes a backend payload to a file in the card manager's cache directory and records its expiry
 * time in shared preferences. A payload with a cards key is the card list: it is stored as
 * cards_list, and each listed card's refresh frequency is stored too. A payload with a card key is
 * a single card: it is stored under its type and uses the frequency recorded earlier. So a card's
 * expiry depends on an earlier card-list write, and it falls back to 3600 seconds. Static helpers
 * expire an entry by setting its timestamp to 0, or delete its file.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.android.cards.ConfigResources;
import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayloadDiskCacheWriter {
    private final JSONObject payload;
    /**
     * One hour by default; writePayload replaces it with a list or card frequency.
     */
    private long expirationSeconds = 3600L;
    /**
     * Stays null until the payload kind and card type are known; the catch block touches an expiry
     * only when it is set.
     */
    private String cacheKey;

    public PayloadDiskCacheWriter(JSONObject payload) {
        this.payload = payload;
    }

    /**
     * Writes the payload to the disk cache
     */
    public void writePayload() {
        if (payload == null) {
            return;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        try {
            if (payload.has("cards")) {
                cacheKey = "cards_list";
                // Throws if the path cards.result[0] is missing, which leads to the catch block
                // with cacheKey already set to cards_list.
                JSONObject cardListJSON = payload.getJSONObject("cards").getJSONArray("result").getJSONObject(0);
                boolean configEnabled = CardManager.getInstance().getContext().getResources().getBoolean
                        (ConfigResources.config_cardEnableCardListExpirationConfiguration);
                int clientSetExpirationInSeconds = CardManager.getInstance().getContext().getResources().getInteger
                        (Integers.config_cardListRefreshFrequencyInSecs);
                int defaultFreq = cardListJSON.optInt("frequency_in_seconds", 3600);

                // The client value wins only when it is enabled and longer than the server's. For
                // example, server 1800 and client 7200 give 7200, but client 600 keeps 1800.
                if (configEnabled && (clientSetExpirationInSeconds > defaultFreq)) {
                    expirationSeconds = clientSetExpirationInSeconds;
                } else {
                    expirationSeconds = defaultFreq;
                }

                Logger.logInfo("Cards - PayloadDiskCacheWriter", "List ---- expiration time ----- "
                        + expirationSeconds + " seconds");

                JSONArray cards = cardListJSON.optJSONArray("cards");
                if (cards != null) {
                    for (int i = 0; i < cards.length(); i++) {
                        JSONObject card = cards.getJSONObject(i);
                        String cardId = card.optString("type", null);
                        if (cardId != null) {
                            int freq = card.optInt("frequency_in_seconds", 3600);
                            // commit saves synchronously, so the frequency is stored before a
                            // later single-card write reads it.
                            CardManager.getInstance().getPrefs().edit().putInt(
                                    "yahoocards.payload_expiration_frequency_for" + cardId, freq
                            ).commit();
                            Logger.logInfo("Cards - PayloadDiskCacheWriter", cardId + " ---- expiration time ----- "
                                    + freq + " seconds");
                        }
                    }
                }
            } else if (payload.has("card")) {
                JSONArray cardJSON = payload.getJSONObject("card").getJSONArray("result");

                // An empty result array writes nothing and leaves the stored expiry unchanged.
                if (cardJSON.length() <= 0) {
                    return;
                }

                cacheKey = cardJSON.getJSONObject(0).getString("type");
                // Uses the frequency stored by an earlier card-list write, or 3600 if this type
                // was never listed.
                expirationSeconds = CardManager.getInstance().getPrefs().getInt(
                        "yahoocards.payload_expiration_frequency_for" + cacheKey, 3600
                );
            } else {
                return;
            }

            // cacheFile throws for keys whose canonical path leaves the cache directory, such as
            // ones containing ../, and the catch below handles that.
            File targetFile = cacheFile(cacheKey);
            FileOutputStream stream = new FileOutputStream(targetFile);
            try {
                stream.write(payload.toString().getBytes("utf-8"));
            } finally {
                stream.close();
            }

            // For example, a frequency of 1800 seconds gives an expiry 1,800,000 ms after now.
            long expirationTimestamp = System.currentTimeMillis() + expirationSeconds * 1000L;

            Logger.logInfo("Cards - PayloadDiskCacheWriter", cacheKey + "    ############ cache expires @ " +
                    sdf.format(expirationTimestamp) + " current time - " + sdf.format(System.currentTimeMillis()));
            CardManager.getInstance().getPrefs().edit().putLong(
                    "yahoocards.full_payload_expiration_timestamp" + cacheKey, expirationTimestamp
            ).commit();

        } catch (Exception e) {
            Logger.logError("Cards - PayloadDiskCacheWriter", "Can not write the payload from the middle tier"
                    + " into the disk cache", e);

            // Sets the expiry timestamp to the current time, replacing any later timestamp from an
            // earlier write.
            if (cacheKey != null) {
                Logger.logInfo("Cards - PayloadDiskCacheWriter", cacheKey + " ---- ****************** "
                        + "Failed to write cache ************");
                CardManager.getInstance().getPrefs().edit().putLong(
                        "yahoocards.full_payload_expiration_timestamp" + cacheKey,
                        System.currentTimeMillis()
                ).commit();
            }
        }
    }

    public static void deletePayload(String cacheKey) {
        // The expiry is reset even when the file cannot be located or deleted.
        expirePayload(cacheKey);

        File file;
        try {
            file = cacheFile(cacheKey);
        } catch (IOException e) {
            Logger.logError("Cards - PayloadDiskCacheWriter", "Payload file deletion failed", e);
            return;
        }
        if (!file.delete()) {
            Logger.logError("Cards - PayloadDiskCacheWriter", "Payload file deletion failed");
        }
    }

    /**
     * Canonical paths resolve .. and links. Comparing against the directory path plus a trailing
     * separator keeps the file inside the cache directory, and also rejects a sibling whose name
     * only starts with the directory's name.
     */
    private static File cacheFile(String cacheKey) throws IOException {
        File base = new File(CardManager.getInstance().getCacheDir(), ".");
        File file = new File(CardManager.getInstance().getCacheDir(), cacheKey);
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid cache key: " + cacheKey);
        }
        return file;
    }

    public static void expirePayload(String cacheKey) {
        // 0 is the earliest possible timestamp, so any comparison with the current time finds it
        // passed.
        CardManager.getInstance().getPrefs().edit().putLong(
                "yahoocards.full_payload_expiration_timestamp" + cacheKey, 0
        ).commit();
    }

    public static void clearAllPayloads() {
        expirePayload("cards_list");
        deletePayload("cards_list");

        // Only cards known to the manager are cleared; cached files for any other types stay on
        // disk.
        for (Card card : CardManager.getInstance().getCardsById().values()) {
            deletePayload(card.getId());
            expirePayload(card.getId());
        }
    }
}
