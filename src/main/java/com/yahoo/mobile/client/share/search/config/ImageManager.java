package com.yahoo.mobile.client.share.search.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.yahoo.mobile.client.share.search.api.BitmapTransformer;
import com.yahoo.mobile.client.share.search.api.ImageLoader;
import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;

/**
 * The search library's entry: the app hands in its settings once (HomerunApplication), and the
 * library reads them and the component factory from here.
 */
public final class ImageManager {
    private static ImageManager instance;

    private final SearchSettingsBuilder settings;
    private final SearchSettings searchSettings;

    private ImageManager(SearchSettingsBuilder settings) {
        this.settings = settings;
        this.searchSettings = new SearchSettings();
    }

    public static synchronized void init(SearchSettingsBuilder settings) {
        instance = new ImageManager(settings);
        SearchControllerHolder.setController(settings.searchController);
    }

    /** Null before init. */
    public static ImageManager getInstance() {
        return instance;
    }

    public static boolean isEnabled() {
        return instance != null && instance.settings.initialized;
    }

    public static SearchComponentFactory getComponentFactory() {
        return instance == null ? null : instance.settings.searchConfiguration;
    }

    public static SearchSettings getSearchSettings() {
        return instance.searchSettings;
    }

    public ImageLoader getImageLoader(Context context) {
        return settings.searchConfiguration.getImageLoader(context);
    }

    public BitmapTransformer getBitmapTransformer() {
        return settings.searchConfiguration.getBitmapTransformer();
    }

    /** The safe-search mode ("r", "i" or "p") sent as vm: the locale's default. */
    public static String getAdultFilter(Context context) {
        String mode = LocaleConfig.getDefaultSafeSearchSetting(context);
        return LocaleConfig.isSafeSearchOptionAvailable(context, mode) ? mode : "r";
    }

    public static String getVideoDedupMode() {
        return "1";
    }

    public static String getAppName() {
        return instance == null ? null : instance.settings.clientId;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return instance == null ? null : instance.settings.sdkVersion;
        }
    }

    public static boolean isSuggestFlagEnabled() {
        return instance != null && instance.settings.suggestionsEnabled;
    }

    public static boolean isMiniBrowserEnabled() {
        return true;
    }

    public static boolean isBlurEnabled() {
        return getInstance() != null && getInstance().getBitmapTransformer() != null;
    }

    /**
     * The key for YouTube playback: the legacy app key that the app sets (HomerunApplication passes
     * its SEARCH_PARTNER_NAME). Without one, links open in the browser.
     */
    public static String getYoutubeApiKey() {
        return instance == null ? null : instance.settings.legacyAppKey;
    }

    public static boolean isYoutubeEnabled() {
        return getYoutubeApiKey() != null;
    }
}
