package com.yahoo.mobile.client.share.search.config;

import com.yahoo.mobile.client.share.search.controller.SearchController;
import com.yahoo.mobile.client.share.search.api.SearchComponentFactory;

public final class SearchSettingsBuilder {

    private static String TAG = "SearchSettings.Builder";

    // Build parameters
    String sdkVersion;
    String clientId;
    String userAgent = null;
    boolean initialized = false;
    String partnerId = null;
    String region = null;
    String sessionId = null;
    boolean loggingEnabled = true;
    boolean highlightEnabled = true;
    boolean cacheEnabled = true;
    boolean autoSuggestEnabled = true;
    boolean offlineMode = false;
    /**
     * Bit mask of search types: 7 = 1|2|4 enables web, images and videos.
     */
    int searchTypeMask = 7;
    int defaultSearchType = 1;
    boolean suggestionsEnabled = false;
    boolean spellCorrectionEnabled = true;
    boolean safeSearchEnabled = true;
    boolean adsEnabled = true;
    String baseUrl;
    String locale = null;
    SearchController searchController = null;
    String legacyAppKey = null;
    SearchComponentFactory searchConfiguration = null;
    boolean secureConnection = true;

    public SearchSettingsBuilder(String clientId, String baseUrl, SearchComponentFactory searchConfiguration) {
        this.clientId = clientId;
        this.baseUrl = baseUrl;
        this.searchConfiguration = searchConfiguration;
        // Must run after the arguments are stored. It overrides several of the field initializers
        // above.
        applyDefaults();
    }

    /**
     * Changes field defaults: cacheEnabled and secureConnection end up false, and
     * suggestionsEnabled ends up true. It also resets the global Environment to its default, so
     * creating a builder discards any environment chosen earlier.
     */
    private void applyDefaults() {
        cacheEnabled = false;
        suggestionsEnabled = true;
        initialized = true;
        secureConnection = false;

        sdkVersion = "i1.6.1";
        Environment.setEnvironment(Environment.DEFAULT_ENVIRONMENT);
    }

    /**
     * Whether to highlight results.
     */
    public SearchSettingsBuilder setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        return this;
    }

    /**
     * Whether to use offline mode for the search.
     */
    public SearchSettingsBuilder setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
        return this;
    }

    /**
     * Legacy Application Key name.
     */
    @Deprecated
    public SearchSettingsBuilder setLegacyAppKey(String legacyAppKey) {
        this.legacyAppKey = legacyAppKey;
        return this;
    }

}
