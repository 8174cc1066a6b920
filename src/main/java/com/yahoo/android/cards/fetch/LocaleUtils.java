/*
 * Builds a hyphen-separated locale tag from the device default locale, and answers whether a
 * country code is in a fixed set of right-to-left countries. getLocaleTag uses isRtlCountry to
 * swap the language to English for those countries, then rewrites a few specific tags to other
 * forms.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Utility methods around locale
 */
public class LocaleUtils {

    private static final Set<Locale> SUPPORTED_LOCALES =
    new HashSet<>(Arrays.asList(Locale.US, Locale.UK, Locale.FRANCE,
                                Locale.GERMANY, Locale.CANADA, new Locale("fr", "CA"),
                                new Locale("es", "ES"), new Locale("es", "MX"), new Locale("es", "US"),
                                new Locale("it", "IT"), new Locale("pt", "BR"), new Locale("en", "IN"),
                                new Locale("en", "SG"), new Locale("en", "XE"), new Locale("es", "AR"),
                                new Locale("es", "CL"), new Locale("es", "CO"), new Locale("id", "ID"),
                                new Locale("in", "ID"), new Locale("en", "IE"), new Locale("en", "MY"),
                                new Locale("es", "PE"), new Locale("en", "PH"), new Locale("en", "ZA"),
                                new Locale("es", "VE"), new Locale("vi", "VN"),
                                new Locale("en", "AU"), new Locale("en", "NZ"),
                                new Locale("zh", "TW"), new Locale("zh", "HK")));


    /**
     * Countries that are by default RTL
     */
    private static final Set<String> RTL_COUNTRIES =
    new HashSet<>(Arrays.asList("AE", "BH", "DZ", "EG", "JO", "KW", "LB",
                                "LY", "MA", "OM", "PS", "QA", "SA", "TN", "YE"));


    /**
     * Exact, case-sensitive match on the country code, so "sa" returns false where "SA" returns
     * true.
     */
    public static boolean isRtlCountry(final String country) {

        return RTL_COUNTRIES.contains(country);
    }

    /**
     * Example: a default locale printed as ar_SA has country SA, so it becomes en_SA and then
     * en-SA. in_ID is not an RTL country and ends as id-ID.
     */
    public static String getLocaleTag() {

        final Locale locale = Locale.getDefault();
        String localeTag = locale.toString();

        // RTL countries use the English language with their country
        if (isRtlCountry(locale.getCountry()) &&
            !Utils.isEmptyString(localeTag) &&
            localeTag.length() >= 2) {

            // Keeps everything after the first two characters, so only the language part is
            // replaced.
            localeTag = "en" + localeTag.substring(2);
        }

        // BCP 47 style separators
        localeTag = localeTag.replace('_', '-');

        // The comparisons use the hyphen form, so they must stay after the replace above.
        if ("tl-PH".equals(localeTag)) {
            localeTag = "fil-PH";
        } else if ("iw-IL".equals(localeTag)) {
            //iw is the legacy code for Hebrew
            localeTag = "he-IL";
        } else if ("in-ID".equals(localeTag)) {
            //in is the legacy code for Indonesian
            localeTag = "id-ID";
        } else if ("sr-RS".equals(localeTag)) {
            //Exception for Serbian
            localeTag = "sr-Cyrl-RS";
        } else if ("zh-CN".equals(localeTag)) {
            //Exception for Chinese
            localeTag = "zh-Hans-CN";
        } else if ("zh-TW".equals(localeTag)) {
            localeTag = "zh-Hant-TW";
        } else if ("zh-HK".equals(localeTag)) {
            localeTag = "zh-Hant-HK";
        }

        return localeTag;
    }

}
