/*
 * Answers per-locale feature questions by reading boolean and string values from the app's
 * resources through the given Context, so each locale's resource set decides which search features
 * and options are offered. Most methods read one resource, while isSafeSearchOptionAvailable and
 * isSearchTypeEnabled combine several lookups into one decision. Nothing is cached, so each call
 * reads the resources again.
 */
package com.yahoo.mobile.client.share.search.config;

import android.content.Context;

import com.yahoo.mobile.client.android.resources2.BoolResources;
import com.yahoo.mobile.client.android.resources2.StringResources;

/**
 * Central Place where a feature can be turned on/off for locale.
 */
public final class LocaleConfig {

    public static String getSearchHostUrl(Context context) {
        return context.getResources().getString(StringResources.yssdk_locale_searchHostURL);
    }

    /**
     * Only "p", "i" and "r" can be available; null or any other string returns false before any
     * resource is read. "p" and "i" each depend on their own locale flag.
     */
    public static boolean isSafeSearchOptionAvailable(Context context, String safeSearchSetting) {
        if(safeSearchSetting == null) {
            return false;
        }

        // "p" is the off option, "i" the moderate one
        if(!(safeSearchSetting.equals("p")
                || safeSearchSetting.equals("i")
                || safeSearchSetting.equals("r"))) {
            return false;
        }

        if(safeSearchSetting.equals("p")) {
            return context.getResources().getBoolean(BoolResources.yssdk_locale_isSafeSearchOffOptionAvailable);
        }

        if(safeSearchSetting.equals("i")) {
            return context.getResources().getBoolean(BoolResources.yssdk_locale_isSafeSearchModerateOptionAvailable);
        }

        // Only "r" gets here, and no resource gates it, so it is offered in every locale.
        return true;
    }

    public static boolean isVideoSearchEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isVideoSearchEnabled);
    }

    public static boolean isImageSearchEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isImageSearchEnabled);
    }

    public static boolean isImageGalleryEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isImageGalleryEnabled);
    }

    public static boolean isSearchSuggestionEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isSearchSuggestionEnabled);
    }

    public static boolean isVoiceSearchEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isVoiceSearchEnabled);
    }

    public static String getDefaultSafeSearchSetting(Context context) {
        return context.getResources().getString(StringResources.yssdk_locale_defaultSafeSearchSetting);
    }

    public static boolean isWebSearchPoweredByGoogle(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isWebSearchPoweredByGoogle);
    }

    public static boolean isImageSearchPoweredByFlickr(Context context) {
        return context.getResources().getBoolean(BoolResources.yssdk_locale_isImageSearchPoweredByFlickr);
    }

    /**
     * Search types are 1 for web, 2 for images and 4 for videos. Web is on only when the locale's
     * web search is not Google-powered, and images need image search enabled and not
     * Flickr-powered. Any other value, such as 3 or 8, matches no case and returns true.
     */
    public static boolean isSearchTypeEnabled(Context context, int searchType) {
        boolean searchTypeEnabled = true;
        switch (searchType) {
            case 1: // web
                searchTypeEnabled = !LocaleConfig.isWebSearchPoweredByGoogle(context);
                break;
            case 2: // images
                searchTypeEnabled = LocaleConfig.isImageSearchEnabled(context) && !LocaleConfig.isImageSearchPoweredByFlickr(context);
                break;
            case 4: // videos
                searchTypeEnabled = LocaleConfig.isVideoSearchEnabled(context);
                break;
        }
        return searchTypeEnabled;
    }
}
