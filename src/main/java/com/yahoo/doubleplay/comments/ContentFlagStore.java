/*
 * Process-wide static maps keyed by content uuid hold saved state, hidden marks and float values,
 * and applyFlags copies the first two onto a Content object. The state lasts as long as the class
 * is loaded and is shared by all callers, with no synchronization here.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.content.Content;

import java.util.HashMap;

public class ContentFlagStore {

    private static HashMap<String, Boolean> booleanFlags = new HashMap<String, Boolean>();
    private static HashMap<String, Boolean> markedIds = new HashMap<String, Boolean>();
    private static HashMap<String, Float> floatValues = new HashMap<String, Float>();


    public static void putBoolean(String key, boolean value) {
        booleanFlags.put(key, value);
    }

    public static void markId(String key) {
        markedIds.put(key, true);
    }

    public static void putFloat(String key, float value) {
        floatValues.put(key, value);
    }

    public static float getFloat(String key) {
        // Unknown keys return 0, so a missing entry and a stored zero look the same to callers.
        return floatValues.size() == 0 || !floatValues.containsKey(key) ? 0f : floatValues.get(key);
    }

    public static void trimBooleanFlags() {
        // Once 20 or more entries exist, the whole map is cleared rather than evicting single
        // entries.
        if (booleanFlags.size() >= 20) {
            booleanFlags.clear();
        }
    }

    public static void applyFlags(Content content) {
        if (content == null) {
            return;
        }

        String uuid = content.getUuid();
        if (uuid != null) {
            if (booleanFlags.containsKey(uuid)) {
                // Only stored flags override the content; a marked id can only set hidden to true,
                // never back to false.
                content.setSaved(booleanFlags.get(uuid));
            }
            if (markedIds.containsKey(uuid)) {
                content.setHidden(true);
            }
        }
    }
}
