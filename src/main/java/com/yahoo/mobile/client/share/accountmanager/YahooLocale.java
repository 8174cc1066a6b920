/*
 * Turns a java.util.Locale into a locale tag and a region code, both lowercase when read. Legacy
 * language codes are normalized first. Some language-country pairs then get an alias tag or a
 * region override from static tables, and missing data falls back to en-US and us. The tables are
 * filled once in the static block and only read after that.
 */
package com.yahoo.mobile.client.share.accountmanager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An object to represent a Yahoo locale tag and region, both in the format
 * expected by Yahoo.
 *
 * <p>The method {@link #forLocale(Locale)} should be used instead of
 * the constructor.
 */
public class YahooLocale {

    private static Map<String, String> languageTagAliases = new HashMap<String, String>();

    private static Map<String, String> regionOverrides;

    private String country;

    private String localeTag;

    static {

        languageTagAliases.put("zh-CN", "zh-Hans-CN");
        languageTagAliases.put("zh-TW", "zh-Hant-TW");
        languageTagAliases.put("zh-HK", "zh-Hant-HK");

        regionOverrides = new HashMap<String, String>();

        regionOverrides.put("ar-JO", "xa");
        regionOverrides.put("en-GB", "uk");
        regionOverrides.put("en-JO", "xe");
        regionOverrides.put("es-US", "e1");
        regionOverrides.put("fr-CA", "cf");
        regionOverrides.put("ko-KR", "us");
        regionOverrides.put("pt-PT", "xp");
        regionOverrides.put("zh-CN", "us");

    }

    /**
     * Example: Locale("iw", "IL") becomes "he-IL", which has no alias or override, giving tag
     * "he-il" and country "il". A locale without a country gives tag "en-US" and country "us".
     */
    public static YahooLocale forLocale(Locale locale) {

        String localeTag;
        String country;

        if (locale != null) {

            String countryCode = locale.getCountry();
            boolean hasCountry = countryCode != null && !countryCode.isEmpty();
            country = hasCountry ? countryCode : "us";

            String language = locale.getLanguage();
            language = (language != null) ? normalizeLanguage(language) : null;

            if (language != null && hasCountry) {
                String localeCode = language.toLowerCase() + "-" + countryCode.toUpperCase();
                localeTag = applyTagAlias(localeCode);
                // Overrides are looked up by the code before aliasing, so "zh-CN" still matches
                // even though its tag has become "zh-Hans-CN".
                country = regionOverrides.containsKey(localeCode) ?
                        regionOverrides.get(localeCode) :
                        country;
            } else {
                localeTag = "en-US";
            }

            // Arabic forces region "xa" whatever the country, even when the tag fell back to
            // en-US.
            if ("ar".equalsIgnoreCase(language)) {
                country = "xa";
            }

        } else {
            localeTag = "en-US";
            country = "us";
        }

        return new YahooLocale(country, localeTag);

    }

    /**
     * Case is normalized only here, so the stored fields keep their mixed case.
     */
    public String getCountry() {
        return country.toLowerCase();
    }

    public String getLocaleTag() {
        return localeTag.toLowerCase();
    }

    private YahooLocale(String country, String localeTag) {
        this.country = country;
        this.localeTag = localeTag;
    }

    /**
     * Only the three legacy codes are changed; any other language, an empty one included, is
     * returned as it is.
     */
    private static String normalizeLanguage(String language) {

        // Maps the legacy ISO codes returned by Locale.getLanguage() to the current ones.

        if (language.equals("iw")) {
            language = "he";
        } else if (language.equals("ji")) {
            language = "yi";
        } else if (language.equals("in")) {
            language = "id";
        }

        return language;

    }

    private static String applyTagAlias(String localeTag) {
        return (languageTagAliases.containsKey(localeTag)) ?
                languageTagAliases.get(localeTag) :
                localeTag;
    }

}
