/*
 * Fixed map from a selected tag to the tag that getResolvedLocale returns instead, for example
 * "zh-TW" to "zh-Hant-TW".
 */
package com.yahoo.doubleplay.comments;

import java.util.HashMap;

@SuppressWarnings("serial")
final class LocaleOverrides extends HashMap<String, String> {
    LocaleOverrides() {
        put("zh-TW", "zh-Hant-TW");
        put("zh-HK", "zh-Hant-HK");
        put("in-ID", "id-ID");
    }
}
