package com.yahoo.doubleplay.config;

import com.yahoo.doubleplay.ActivityHandler;

/**
 * Application configuration class. This class holds the configuration values
 * for applications using the DoublePlay SDK. To configure DoublePlay in an app,
 * use {@link AppConfigBuilder} to create a new instance of this class.
 *
 * @see AppConfigBuilder
 *
 */
public final class AppConfig {


    private PushConfig pushConfig;
    private boolean pushEnabled;
    private boolean pushRequested;
    private boolean pushAllowed;
    private String locale;
    private String apiKey;
    private boolean debugMode;
    private int refreshInterval;
    private int retryCount;
    private boolean preload;
    private boolean testMode;
    private boolean verbose;
    private boolean trackingEnabled;
    private boolean prefetchEnabled;
    private boolean autoRefresh;
    private boolean landscapeEnabled;
    private boolean offlineEnabled;
    private boolean splashEnabled;
    private boolean cacheEnabled;
    private boolean scrollEnabled;
    private boolean sharingEnabled;
    private boolean bannerEnabled;
    private boolean darkTheme;
    private boolean logEvents;
    private boolean showLabels;
    private boolean fullscreen;
	private ActivityHandler featureConfig;

    /**
     * Only AppConfigBuilder.build creates instances, after validate has run. Values are copied at
     * that moment, so later builder changes do not affect this config. PushConfig and
     * ActivityHandler are shared references, not copies.
     */
    AppConfig(AppConfigBuilder builder) {
        this.pushConfig = builder.pushConfig;
        this.pushEnabled = builder.pushEnabled;
        this.pushRequested = builder.pushRequested;
        this.pushAllowed = builder.pushAllowed;
        this.locale = builder.locale;
        this.apiKey = builder.apiKey;
        this.debugMode = builder.debugMode;
        this.refreshInterval = builder.refreshInterval;
        this.retryCount = builder.retryCount;
        this.preload = builder.preload;
        this.testMode = builder.testMode;
        this.verbose = builder.verbose;
        this.trackingEnabled = builder.trackingEnabled;
        this.prefetchEnabled = builder.prefetchEnabled;
        this.autoRefresh = builder.autoRefresh;
        this.landscapeEnabled = builder.landscapeEnabled;
        this.featureConfig = builder.featureConfig;
        this.cacheEnabled = builder.cacheEnabled;
        this.scrollEnabled = builder.scrollEnabled;
        this.offlineEnabled = builder.offlineEnabled;
        this.sharingEnabled = builder.sharingEnabled;
        this.bannerEnabled = builder.bannerEnabled;
        this.splashEnabled = builder.splashEnabled;
        this.darkTheme = builder.darkTheme;
        this.showLabels = builder.showLabels;
        this.fullscreen = builder.fullscreen;
        this.logEvents = builder.logEvents;
    }

    /**
     * Builds a new {@code AppConfig} instance with the default configuration set.
     *
     * @see AppConfig
     * @return
     */
    public static AppConfig defaults() {
        return new AppConfigBuilder().build();
    }

    /**
     * Returns whether debug mode is enabled for DoublePlay.
     *
     * @return
     */
    public boolean getDebugMode() {
        return debugMode;
    }

    /**
     * Null unless push is requested or allowed. In that case the builder's validation guarantees a
     * non-null value.
     */
    public PushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * Retrieves if the app is ready to receive push notifications. This is {@code true} when push
     * is requested OR allowed by the user.
     *
     * @return true if the user allows and/or requests push
     */
    public boolean isPushEnabled() {
        // Push needs to be enabled when requested or allowed
        return getPushRequested() || getPushAllowed();
    }

    /**
     * Returns push enabled. This value is initialized from the value specified in
     * {@link AppConfigBuilder#setPushEnabled(boolean)}.
     *
     * @return pushEnabled
     */
    public boolean getPushEnabled() {
        // This is the raw builder flag, defaulting to false. It plays no part in push validation.
        return pushEnabled;
    }

    /**
     * Determines if the current application is running with a dark theme.
     * @return boolean indicating if the application currently supports dark themes.
     */
    public boolean getDarkTheme() {
        // The value is fixed when the config is built; it does not follow later theme changes.
        return darkTheme;
    }

    /**
     * Returns push requested. This value is initialized from the value specified in
     * {@link AppConfigBuilder#setPushRequested(boolean)}.
     * @return pushRequested
     */
    public boolean getPushRequested() {
        return pushRequested;
    }

    /**
     * Returns whether verbose mode is enabled for DoublePlay.
     *
     * @return
     */
    public boolean getVerbose() {
        return verbose;
    }

    /**
     * Returns whether social sharing is enabled.
     *
     * @return
     */
    public boolean getSharingEnabled() {
        return sharingEnabled;
    }

    /**
     * Returns whether banner ads are enabled.
     *
     * @return
     */
    public boolean getBannerEnabled() {
        return bannerEnabled;
    }
    
    /**
     * Returns push allowed. This value is initialized from the value specified in
     * {@link AppConfigBuilder#setPushAllowed(boolean)}.
     * @return pushAllowed
     */
    public boolean getPushAllowed() {
        return pushAllowed;
    }

    /**
     * Returns retryCount.
     *
     * @return retryCount
     */
    public int getRetryCount() {
        // Defaults to 0 in the builder.
        return retryCount;
    }

    /**
     * Returns DoublePlay Api Key.
     *
     * @return Api Key
     */
    public String getApiKey() {
        // Never null, because build rejects a null key. An empty string still passes.
        return apiKey;
    }

    /**
     * Returns whether the splash screen is enabled. This is off by
     * default.
     *
     * @return
     */
    public boolean getSplashEnabled() {
        return splashEnabled;
    }

    /**
     * Returns whether test mode is enabled.
     *
     * @return testMode
     */
    public boolean getTestMode() {
        return testMode;
    }
    
    public boolean getTrackingEnabled() {
        return trackingEnabled;
    }
    
    /**
     * Defaults to true in the builder, unlike most flags here.
     */
    public boolean getPrefetchEnabled() {
        return prefetchEnabled;
    }

    /**
     * Defaults to true in the builder.
     */
    public boolean getAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Set for the partner build.
     */
    public boolean getPreload() {
        return preload;
    }

    public boolean getLandscapeEnabled() {
        return landscapeEnabled;
    }

    public boolean getOfflineEnabled() {
    	return offlineEnabled;
    }
    
    public boolean getFullscreen() {
        return fullscreen;
    }
    
    /**
     * May be null; the builder sets no default.
     */
    public ActivityHandler getFeatureConfig() {
	    return featureConfig;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public boolean getScrollEnabled() {
        return scrollEnabled;
    }
    
    public boolean getLogEvents() {
    	return logEvents;
    }

    /**
     * Defaults to true in the builder.
     */
    public boolean getShowLabels() {
        return showLabels;
    }
}
