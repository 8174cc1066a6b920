package com.yahoo.doubleplay.config;

import com.yahoo.doubleplay.ActivityHandler;
import com.yahoo.mobile.common.util.StringUtils;

/**
 * Application configuration builder class. This class is meant to be used to
 * build a new {@link AppConfig} object.
 * 
 * @see AppConfig
 */
public class AppConfigBuilder {
    /**
     * These defaults apply to any flag not set before build. prefetchEnabled, autoRefresh and
     * showLabels start true, and refreshInterval starts at 10.
     */
    PushConfig pushConfig = null;
    boolean pushEnabled = false;
    boolean pushRequested = false;
    boolean pushAllowed = false;
    String locale = null;
    String apiKey = null;
    int retryCount = 0;
    int refreshInterval = 10;
    boolean preload = false;
    boolean debugMode = false;
    boolean testMode = false;
    boolean verbose = false;
    boolean trackingEnabled = false;
    boolean prefetchEnabled = true;
    boolean autoRefresh = true;
    boolean offlineEnabled = false;
    boolean sharingEnabled = false;
    boolean bannerEnabled = false;
    boolean landscapeEnabled = false;
    boolean splashEnabled = false;
    boolean cacheEnabled = false;
    boolean scrollEnabled = false;
    boolean darkTheme = false;
    boolean fullscreen = false;
    boolean logEvents = false;
    boolean showLabels = true;
    ActivityHandler featureConfig;
    /**
     * Used only as a fallback in validate when push is needed but no PushConfig was set.
     */
    private String senderId = null;

    public AppConfigBuilder() {
        //no-op
    }

    /**
     * Sets pushConfig. This value specifies which {@link PushConfig} will be used by
     * double play
     *
     * @param pushConfig
     * @return
     */
    public AppConfigBuilder setPushConfig(PushConfig pushConfig) {
        // Only checked when push is requested or allowed. Otherwise it is passed through
        // unchecked, and may be null.
        this.pushConfig = pushConfig;
        return this;
    }

    /**
     * Sets fullscreen.
     *
     * @param fullscreen
     * @return
     */
    public AppConfigBuilder setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        return this;
    }


    /**
     * Sets pushEnabled. This value controls if-push is enabled in DoublePlay.
     *
     * @param pushEnabled
     * @return
     */
    public AppConfigBuilder setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        return this;
    }

    /**
     * Sets sharingEnabled.
     *
     * @param sharingEnabled
     * @return
     */
    public AppConfigBuilder setSharingEnabled(boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
        return this;
    }

    /**
     * Sets bannerEnabled.
     *
     * @param bannerEnabled
     * @return
     */
    public AppConfigBuilder setBannerEnabled(boolean bannerEnabled) {
        this.bannerEnabled = bannerEnabled;
        return this;
    }

    /**
     * Sets pushRequested. This value specifies if the app should request push notifications from the user.
     * Note: This is different than {@link #setPushEnabled(boolean)}.
     *
     * @param pushRequested
     * @return 
     */
    public AppConfigBuilder setPushRequested(boolean pushRequested) {
        // Either this flag or pushAllowed makes a valid push configuration mandatory at build
        // time.
        this.pushRequested = pushRequested;
        return this;
    }

    /**
     * Sets verbose. This value controls if verbose mode is enabled in
     * DoublePlay.
     *
     * @param verbose
     * @return
     */
    public AppConfigBuilder setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    /**
     * Sets cacheEnabled.
     * 
     * @param cacheEnabled
     * @return
     */
    public AppConfigBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    /**
     * Sets darkTheme.
     * 
     * @param darkTheme
     * @return
     */
    public AppConfigBuilder setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        return this;
    }
    
    /**
     * Sets scrollEnabled.
     * 
     * @param scrollEnabled
     * @return
     */
    public AppConfigBuilder setScrollEnabled(boolean scrollEnabled) {
    	this.scrollEnabled = scrollEnabled;
    	return this;
    }
    
    /**
     * Sets pushAllowed. This value specifies if the user allows push content
     * to appear within the stream.
     *
     * @param pushAllowed
     * @return
     */
    public AppConfigBuilder setPushAllowed(boolean pushAllowed) {
    	// Like pushRequested, this forces push validation in build.
    	this.pushAllowed = pushAllowed;
        return this;
    }

    /**
     * Sets locale. Defaults to {@code null}.
     *
     * @param locale
     */
    public AppConfigBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    /**
     * Sets debug mode. This value controls if debug is enabled in
     * DoublePlay.
     *
     * @param debugMode
     * @return
     */
    public AppConfigBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public AppConfigBuilder setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    /**
     * Sets preload mode.
     * 
     * @param preload
     * @return
     */
    public AppConfigBuilder setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    /**
     * Sets DoublePlay Api Key.
     *
     * @param apiKey
     * 
     * @return
     */
    public AppConfigBuilder setApiKey(String apiKey) {
        // A null key makes build throw IllegalStateException.
        this.apiKey = apiKey;
        return this;
    }
    
    /**
     * Sets test mode. This value controls if test mode is enabled in DoublePlay.
     *
     * @param testMode
     * 
     * @return
     */
    public AppConfigBuilder setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }


    public AppConfigBuilder setLandscapeEnabled(boolean enabled) {
        this.landscapeEnabled = enabled;
        return this;
    }
    
    /**
     * Sets the ActivityHandler.
     *  
     * @param activityHandler 
     * @return
     */
    public AppConfigBuilder setFeatureConfig(ActivityHandler activityHandler) {
	    featureConfig = activityHandler;
	    return this;
    }

    /**
     * Sets logEvents.
     *
     * @param logEvents
     * @return
     */
    public AppConfigBuilder setLogEvents(boolean logEvents) {
        this.logEvents = logEvents;
        return this;
    }

    /**
     * Sets showLabels.
     * @param showLabels
     * @return
     */
    public AppConfigBuilder setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        return this;
    }


    /**
     * Creates an {@code AppConfig} object reflecting the current
     * {@link AppConfigBuilder} object.
     *
     * @return
     */
    public AppConfig build() {
        // validate may fill in pushConfig from the sender ID before the fields are copied. Each
        // build call returns a new AppConfig.
        validate();
        return new AppConfig(this);
    }

    /**
     * Validates properties
     */
    private void validate() {
        boolean pushOptsValid = true;

        // Push settings are checked only when push is requested or allowed. Otherwise any
        // pushConfig, even an incomplete one, is accepted.
        if (needsPush()) {

            if (pushConfig == null) {
                if (StringUtils.isNotBlank(senderId)) {
                    // This can throw IllegalStateException from PushConfigBuilder's own
                    // validation.
                    pushConfig = PushConfig.fromSenderId(senderId);
                } else {
                    pushOptsValid = false;
                }
            } else if (pushConfig.getPushRegistration() == null && pushConfig.getPushOptions() == null) {
                pushOptsValid = false;
            } else if (pushConfig.getPushRegistration() == null && (StringUtils.isBlank(pushConfig.getSenderId()) || StringUtils.isBlank(pushConfig.getAppEventType()))) {
                pushOptsValid = false;
            }
        }

        // The key check runs before the push result is reported, so a builder missing both gets
        // the key error.
        if(apiKey==null)
        {

            throw new IllegalStateException(
                    "Ads SDK requies an Api Key per app.");
        }

        if (!pushOptsValid) {
            throw new IllegalStateException("Cannot enable push notifications without valid push notification configuration");
        }
    }

    /**
     * This must stay in step with AppConfig.isPushEnabled, which uses the same two flags.
     */
    private boolean needsPush() {
        return pushRequested || pushAllowed;
    }
}
