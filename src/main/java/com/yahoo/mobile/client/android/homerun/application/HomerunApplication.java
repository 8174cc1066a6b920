/*
 * Sets up application-wide services when the process starts, mostly from string, int and boolean
 * settings read through the inherited getters. onCreate marks the start, gives the preference
 * store its context and starts a background load, runs the base onCreate, and then calls
 * loadManifestConfig. loadManifestConfig sets up, in order, crash reporting, analytics, cookies,
 * news and push, cards, experiments, a delayed config fetch, locale, version tracking, crash
 * forwarding, feedback counting, telemetry, search and log levels. The environment string chooses
 * the analytics environment, push mode, telemetry and log level. Several steps share state through
 * fields and the preference store, so their order matters.
 */
package com.yahoo.mobile.client.android.homerun.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.account.AccountSdkAdapter;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.comments.PushNotificationManager;
import com.yahoo.doubleplay.config.AppConfig;
import com.yahoo.doubleplay.config.AppConfigBuilder;
import com.yahoo.doubleplay.config.PushConfig;
import com.yahoo.doubleplay.config.PushConfigBuilder;
import com.yahoo.mobile.client.DefaultSettings;
import com.yahoo.mobile.client.android.homerun.d.ExperimentManager;
import com.yahoo.mobile.client.android.snoopy.Environment;
import com.yahoo.mobile.client.android.snoopy.LogLevel;
import com.yahoo.mobile.client.android.snoopy.Settings;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.search.config.ImageManager;
import com.yahoo.mobile.client.share.search.config.SearchSettingsBuilder;
import com.yahoo.mobile.client.share.util.Scheduler;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl.SearchServiceFactory;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.CookieUtils;
import com.yahoo.mobile.common.util.PerformanceUtil;
import com.yahoo.platform.mobile.crt.service.push.DeliveryMode;
import com.yahoo.platform.mobile.crt.service.push.PushEnvironment;
import com.yahoo.android.yconfig.YConfigManager;

import java.util.Date;

public class HomerunApplication extends AppBase {

    static {
        // Static initializers run before instance field initializers, so these defaults are loaded
        // before the two fields below call getStringValue.
        loadDefaults(DefaultSettings.settings);
    }

    /**
     * Passed to PushConfigBuilder and also placed inside the platform push config that
     * buildPushConfig returns.
     */
    private final String gcmSenderId = getStringValue("GCM_SENDER_ID");
    /**
     * Every comparison puts the constant first, so a null value matches no branch and takes each
     * method's fallback path.
     */
    private final String environment = getStringValue("ENVIRONMENT");

    /**
     * Assigned at the top of loadManifestConfig, before CrashManager.initialize and
     * configureAnalytics read it.
     */
    private String flurryApiKey;

    /**
     * Package-visible so CrashForwarder can reach it. It stays null until loadManifestConfig
     * captures the previous default handler, or if no default handler had been set.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Set once per start from hasAppVersionChanged; resetRefreshTimestamp reads it, so that call
     * must come after the assignment.
     */
    private boolean appVersionChanged = false;

    @Override
    public void onCreate() {
        // markAppStart here and markAppCreated at the end bracket the base onCreate and all of
        // loadManifestConfig.
        PerformanceUtil.markAppStart();
        // Preference storage gets its context here and loads on a background thread.
        initPrefsStore();
        super.onCreate();
        loadManifestConfig();
        PerformanceUtil.markAppCreated();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // After a configuration change, the selected locale is reapplied only when Utils reports
        // the app process as running.
        if (!Utils.isAppProcessRunning(this)) {
            return;
        }

        // set locale change
        LocaleManager.getInstance().applyLocale(LocaleManager.getInstance().getSelectedLocale());
    }

    /**
     * Determines if Kochava is enabled from YConfig.
     * @param applicationContext Application context.
     * @return boolean value showing whether or not Kochava is enabled.
     */
    public static boolean isKochavaEnabled(Context applicationContext) {

        // Reads the kochava_enabled boolean from the default config of the manager for the given
        // context.
        YConfigManager configManager = YConfigManager.getInstance(applicationContext);

        return configManager.getDefaultConfig().getBoolean("kochava_enabled");

    }

    private void initPrefsStore() {
        // The store needs its context before onCreate reads it; the thread only loads the file.
        PrefsStore.getInstance().init(this);
        // Loading runs off the calling thread so onCreate does not wait for it; StorageInitializer
        // calls init again on the same store before getPrefs.
        new Thread(new StorageInitializer(this)).start();
    }

    private void loadManifestConfig() {
        // Initialize the Flurry api key
        flurryApiKey = getStringValue("FLURRY_API_KEY");

        // Initialize crash manager.
        CrashManager.initialize(this, flurryApiKey, false);

        // Must follow the key assignment above, because configureAnalytics passes flurryApiKey to
        // the analytics settings.
        configureAnalytics();

        CookieUtils.initialize(getApplicationContext());

        initDoublePlay();

        initCards();

        // Initialize ExperimentManager
        ExperimentManager.init(getApplicationContext());

        // 3 * 1000L gives a 3000 ms delay before ConfigRefresher fetches the config.
        scheduleConfigRefresh();
        
        // set locale
        LocaleManager.getInstance().applyLocale(LocaleManager.getInstance().getSelectedLocale());

        // Check if app version changed.
        appVersionChanged = hasAppVersionChanged();

        // Refresh timestamp
        resetRefreshTimestamp();

        // set app crash handler up to forward exception
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read first; installing the forwarder before that read would make
        // it capture itself and forward every crash back to itself.
        Thread.setDefaultUncaughtExceptionHandler(new CrashForwarder(this));

        updateFeedbackLaunchCount();

        // Telemetry is considered only in the qa environment, and enableTelemetry also requires
        // ENABLE_TELEMETRY to be true.
        if ("qa".equals(environment)) {
            enableTelemetry();
        }

        // init search service
        initSearch(getApplicationContext());

        // set log level and enable log based on build
        if ("qa_obfuscated".equals(environment)) {
            // One environment value gets AppLog level 3 plus performance logging, and production
            // gets level 7. Every other value, including dev, qa and null, falls to the last
            // branch, which turns performance logging on and leaves the AppLog level unchanged.
            AppLog.setLevel(3);
            PerformanceUtil.setLoggingEnabled(true);
        } else if ("production".equals(environment)) {
            AppLog.setLevel(7);
        } else {
            // all others treated like dev
            PerformanceUtil.setLoggingEnabled(true);
        }
    }

    /**
     * Maps dev to DEVELOPMENT, qa to DOGFOOD and production to PRODUCTION, then builds Settings
     * from the manifest ids and starts the Tracker singleton.
     */
    private void configureAnalytics() {
        Environment environment = null;
        // The constant goes first, so a null environment falls through every branch without
        // throwing. An unmatched value passes a null Environment to Settings.
        if ("dev".equals(this.environment)) {
            environment = Environment.DEVELOPMENT;
        } else if ("qa".equals(this.environment)) {
            environment = Environment.DOGFOOD;
        } else if ("production".equals(this.environment)) {
            environment = Environment.PRODUCTION;
        }

        // The space id is read as an int and turned into its decimal string, for example 1234
        // becomes "1234".
        Settings settings = new Settings(getStringValue("YWA_PROJECT_ID"),
                String.valueOf(getInt("YI13N_NEWS_MODULE_SPACEID")), environment, this);

        // YI13N_DEBUG_LOGGING picks basic logging when true and no logging when false.
        if (getBoolean("YI13N_DEBUG_LOGGING")) {
            settings.setLogLevel(LogLevel.YSNLogLevelBasic);
        } else {
            settings.setLogLevel(LogLevel.YSNLogLevelNone);
        }

        settings.setCookieSyncEnabled(true);
        settings.setApiKey(flurryApiKey);
        settings.setFlurryEnabled(true);

        // All setters run before start, which receives the finished settings.
        Tracker.getInstance().start(settings);
    }

    private void initCards() {
        CardManager.getInstance(this).initialize();
    }

    private void scheduleConfigRefresh() {
        Scheduler.postDelayed(new ConfigRefresher(this), 3 * 1000L);
    }

    /**
     * Only dev gets the stage push environment, ERROR delivery mode, and logging and silent set to
     * true. Every other value, null included, gets the product environment, NONE, and both flags
     * false.
     */
    private com.yahoo.platform.mobile.crt.service.push.PushConfig buildPushConfig() {
        PushEnvironment pushEnvironment;
        DeliveryMode deliveryMode;
        boolean logging = false;
        boolean silent = false;

        if ("dev".equals(this.environment)) {
            pushEnvironment = PushEnvironment.GCM_Stage;
            deliveryMode = DeliveryMode.ERROR;
            logging = true;
            silent = true;
        } else {
            pushEnvironment = PushEnvironment.GCM_Product;
            deliveryMode = DeliveryMode.NONE;
        }

        return new com.yahoo.platform.mobile.crt.service.push.PushConfig(pushEnvironment, gcmSenderId, deliveryMode,
                logging, silent);
    }

    /**
     * Wraps the platform push config in a DoublePlay PushConfig, reads the ad key and two flags,
     * builds and applies the AppConfig, subscribes to marketing news, and then asks the account
     * adapter for cookies.
     */
    private void initDoublePlay() {
        // put together the push config
        final PushConfig pushConfig =
                new PushConfigBuilder(this.gcmSenderId).setOptions(buildPushConfig()).build();

        final String apiKey = getStringValue("ADS_SDK_API_KEY");
        final boolean enableTelemetry = getBoolean("ENABLE_TELEMETRY");
        final boolean isAtt = getBoolean("IS_ATT");

        String partnerId = null;
        boolean autoRefresh = false;
        // Only when IS_ATT is true does partnerId get a value and auto-refresh turn on; otherwise
        // setLocale receives null and auto-refresh stays false.
        if (isAtt) {
            partnerId = getStringValue("PARTNER_ID");
            autoRefresh = true;
        }
        
        // The ENABLE_TELEMETRY value is what setScrollEnabled receives, and IS_ATT also drives
        // setPreload.
        final AppConfig appConfig = new AppConfigBuilder()
                .setPushConfig(pushConfig)
                .setPushRequested(true)
                .setPushAllowed(false)
                .setLocale(partnerId)
                .setPushEnabled(true)
                .setVerbose(true)
                .setDebugMode(true)
                .setPreload(isAtt)
                .setApiKey(apiKey)
                .setTestMode(false)
                .setLandscapeEnabled(true)
                .setScrollEnabled(enableTelemetry)
                .setCacheEnabled(true)
                .setFullscreen(true)
                .setBannerEnabled(true)
                .setSharingEnabled(true)
                .setDarkTheme(true)
                .setAutoRefresh(autoRefresh)
                .setLogEvents(true)
                .setFeatureConfig(new LoginPromptListener(this))
                .build();

        DoublePlay.getInstance().applyConfig(this, appConfig);

        PushNotificationManager.getInstance().subscribeMarketingNews();

        // The adapter is cast to AccountSdkAdapter, so an adapter of any other type throws
        // ClassCastException here.
        AccountSdkAdapter adapter =
                (AccountSdkAdapter) DoublePlay.getInstance().getAdapter();
        adapter.requestBCookie();

        adapter.ensureCookies();
    }
    
    /**
     * This can only turn telemetry on; when the flag is false, the manager is not called.
     */
    private void enableTelemetry() {
        final boolean enableTelemetry = getBoolean("ENABLE_TELEMETRY");

        if (enableTelemetry) {
            TelemetryManager.getInstance().setEnabled(enableTelemetry);
        }
    }

    /**
     * Writes 0 to key_last_refresh_timestamp only after a version change; otherwise the stored
     * value is left as it is.
     */
    private void resetRefreshTimestamp() {
        if (appVersionChanged) {
            PrefsStore.getInstance().putLong("key_last_refresh_timestamp", 0L);
        }
    }

    /**
     * Compares stored app version against manifest version.
     * 
     * @return true if version names aren't the same, or if stored app version is null.
     */
    private boolean hasAppVersionChanged() {
        // Reads the stored name before overwriting it with the current one, so a second call in
        // the same run returns false unless the current name is null.
        String prefVersionName =
                PrefsStore.getInstance().getString("APP_VERSION_NAME_PREF", null);

        String manifestVersionName = readVersionName();

        // Store the current version
        PrefsStore.getInstance().putString("APP_VERSION_NAME_PREF", manifestVersionName);

        // Case is ignored, so "1.2a" matches "1.2A". A missing stored name gives true, and so does
        // a null current name, because equalsIgnoreCase(null) is false.
        return prefVersionName == null
                || !prefVersionName.equalsIgnoreCase(manifestVersionName);
    }

    /**
     * Returns null when the lookup throws or returns no info; hasAppVersionChanged then stores
     * null and reports a change.
     */
    private String readVersionName() {
        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // version stays unknown
        }
        return versionName;
    }

    /**
     * Reads the launch count, the rated and do-not-remind flags, and the last prompt time, then
     * writes the count back, incremented by one at most.
     */
    private void updateFeedbackLaunchCount() {
        int launchCount =
                PrefsStore.getInstance().getInt("FEEDBACK_APP_LAUNCH_COUNT", 0);
        boolean appRated =
                PrefsStore.getInstance()
                        .getBoolean("FEEDBACK_APP_WAS_RATED", false);
        boolean doNotRemind =
                PrefsStore.getInstance().getBoolean("FEEDBACK_APP_DO_NOT_REMIND",
                        false);
        long lastPromptTime =
                PrefsStore.getInstance().getLong(
                        "FEEDBACK_LAST_PROMPT_TIME", 0L);

        if (!appRated && !doNotRemind) {
            // Count the launch only once the prompt interval has passed
            Date lastPromptDate = new Date(889032704L + lastPromptTime);
            // A stored time of 0 counts the launch without checking the date; otherwise the
            // constant is added to the stored millisecond value and the resulting date must be
            // before now. For example, a count of 4 is stored as 5.
            if (lastPromptTime == 0 || lastPromptDate.before(new Date())) {
                launchCount++;
            }
        }

        // Runs on every start, so an unchanged count is written back as the same value.
        PrefsStore.getInstance().putInt("FEEDBACK_APP_LAUNCH_COUNT", launchCount);
    }

    /**
     * When the package lookup throws, the version falls back to "0.0.0", whereas readVersionName
     * returns null in that case.
     */
    private void initSearch(Context context) {
        final String appId = getStringValue("APP_SEARCH_ID");
        final String partnerName = getStringValue("SEARCH_PARTNER_NAME");

        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "0.0.0";
        }

        // Highlighting is on and offline mode is off, and the search partner name is passed as the
        // legacy key.
        ImageManager.init(
                new SearchSettingsBuilder(appId, versionName, new SearchServiceFactory())
                .setHighlightEnabled(true)
                .setOfflineMode(false)
                .setLegacyAppKey(partnerName)
        );
    }
}
