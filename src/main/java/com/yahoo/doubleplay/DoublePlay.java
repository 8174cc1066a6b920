package com.yahoo.doubleplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yahoo.doubleplay.account.AccountAdapter;
import com.yahoo.doubleplay.account.AccountSdkAdapter;
import com.yahoo.doubleplay.comments.BreakingNewsManager;
import com.yahoo.doubleplay.comments.CardAdAdapter;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.CommentManager;
import com.yahoo.doubleplay.comments.ForegroundTracker;
import com.yahoo.doubleplay.comments.LocalNewsNotificationManager;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.comments.NewsNotificationManager;
import com.yahoo.doubleplay.comments.PushNotificationManager;
import com.yahoo.doubleplay.comments.TopNewsNotifier;
import com.yahoo.doubleplay.config.AppConfig;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.doubleplay.config.PushConfig;
import com.yahoo.doubleplay.experiment.ExperimentManager;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.view.util.ScreenMetrics;
import com.yahoo.mobile.client.android.yvideosdk.VideoManager;
import com.yahoo.mobile.client.android.yvideosdk.config.Environment;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.stream.StreamAdManager;
import com.yahoo.mobile.client.share.android.ads.stream.UIManagerHolder;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.RefreshParams;
import com.yahoo.mobile.common.TaskExecutor;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.net.VolleyQueueManager;
import com.yahoo.mobile.common.util.AppStoreHelper;
import com.yahoo.mobile.common.util.ImageFetcher;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.Locale;

/**
 * Process-wide singleton. config stays null until init has run applyConfig, and every method that
 * calls checkInitialized throws IllegalStateException until then.
 */
public final class DoublePlay {

    private static DoublePlay instance = null;

    private AppConfig config=null;

    private AccountAdapter adapter;
    private ActivityHandler activityHandler;
    private StreamAdManager adsController;
    private AdAdapterProvider adsSession;

    private boolean initialized = false;

    private boolean autoPlayEnabled = true;

    /**
     * Use getInstance method to instantiate this class.
     */
    private DoublePlay() {
    }

    /**
     * Gets an instance (singleton) of DoublePlay.
     *
     * @return -- instance of DoublePlay
     */
    public synchronized static DoublePlay getInstance() {
        if (instance == null) {
            instance = new DoublePlay();
        }
        return instance;
    }

    @SuppressLint("NewApi")
    private synchronized void initialize(AppBase activity, AppConfig appConfig) {
        if (initialized) {
            Log.w("DoublePlay", "Try to initialize DoublePlay which had already been initialized before.");
            return;
        }
        Context context = activity.getApplicationContext();

        // registerActivityLifecycleCallbacks needs API 14. The SuppressLint covers this guarded
        // call.
        if (Build.VERSION.SDK_INT >= 14) {
            activity.registerActivityLifecycleCallbacks(new ForegroundTracker());
        }

        ExperimentManager.init(context);
        // Must come before setupLocale and setupAds, which read stored preferences.
        PrefsStore.getInstance().init(context);

        ImageFetcher.getInstance().init(context);

        String appendReferalString = activity.getUserAgent();
        AppStoreHelper helper = AppStoreHelper.getInstance();
        helper.setReferrer(appendReferalString);

        VolleyQueueManager.initializeQueue(context);

        // The locale is set before setupAds because the ad refresh params take the selected
        // language.
        setupLocale(context, appConfig.getLogEvents());
        setupAds(appConfig.getApiKey(), context);

        // initialize video
        VideoManager.getInstance().newConfigBuilder(activity, Environment.PRODUCTION).build();

        // Sets the controller type before getController is first called below.
        ControllerFactory.setType(appConfig.getRetryCount());
        FeatureConfigManager.getInstance().ensureDefaultConfig(context);
        CategoryManager.getInstance().init(context);
        ProviderFactory.getInstance(context);
        ControllerFactory.getController(context);
        NewsNotificationManager.getInstance().setContext(context);
        BreakingNewsManager.getInstance().init(context);
        LocalNewsNotificationManager.getInstance().init(context);
        TopNewsNotifier.getInstance().init(context);
        CommentManager.getInstance().setContext(context);
        ScreenMetrics.init(context);

        // Last step. It assigns config, so the feature getters work only after this.
        applyConfig(context, appConfig);

        initialized = true;
    }

    /**
     * Setup Yahoo Ads Manager with the Ads SDK API key.
     *
     * @param apiKey -- Ads SDK API key from the config
     */
    private void setupAds(String apiKey, Context context) {
        // A null or empty key aborts initialization with IllegalArgumentException before config is
        // assigned.
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Require Ads SDK API Key in config");
        }
        // adsController must be assigned before the stored AdsAutoPlaySettings flag (default true)
        // is applied below, since setAdsEnabled ignores a null controller.
        adsController = UIManagerHolder.getInstance(apiKey, context.getApplicationContext());
        adsSession = adsController.createAdapterProvider(CardAdAdapter.getCardAdUnits(),
                                                         new RefreshParams(null,
                                                                           LocaleManager.getInstance().getSelectedLanguage()));

        // set initial ads state
        this.setAdsEnabled(PrefsStore.getInstance().getBoolean("AdsAutoPlaySettings", true));
    }


    /**
     * Order of choice: a stored "key_locale" wins, then the device locale if it is supported.
     * Next, only when fallback is true, comes the locale mapped from the device country, or
     * "en-US" if none maps. If all of these fail, localeStr stays blank and goes to setLocale as
     * is.
     */
    private void setupLocale(Context context, boolean fallback) {
        LocaleManager.getInstance().init(context);
        // see if user chose a locale in the past
        String localeStr = PrefsStore.getInstance().getString("key_locale", null);
        if (StringUtils.isBlank(localeStr)) {
            if (LocaleManager.getInstance().isDeviceLocaleSupported()) {
                LocaleManager.getInstance().detectDeviceLocale();
                localeStr = LocaleManager.getInstance().getSelectedLocale();
            } else if (fallback) {
                localeStr = LocaleManager.getLocaleForCountry(Locale.getDefault().getCountry());
                if (localeStr == null) {
                    localeStr = "en-US";
                }
            }
        }
        LocaleManager.getInstance().setLocale(localeStr);
    }

    /**
     * Returns the Ads SDK API key from the config.
     */
    public String getConfigString() {
        return this.config.getApiKey();
    }

    /**
     * Returns primary feature is enabled
     */
    public boolean isPrimaryFeatureEnabled() {
        checkInitialized();
        return this.config.getPushEnabled();
    }

    /**
     * Returns extra feature secondary is enabled
     */
    public boolean isSecondaryFeatureEnabled() {
        checkInitialized();
        return this.config.getDarkTheme();
    }

    /**
     * Returns top news extra feature is enabled
     */
    public boolean isTertiaryFeatureEnabled() {
        checkInitialized();
        return this.config.getVerbose();
    }

    /**
     * Returns breaking news push notification is enabled
     */
    public boolean isQuaternaryFeatureEnabled() {
        checkInitialized();
        return this.config.getPushRequested();
    }

    /**
     * Returns banner feature is enabled
     */
    public boolean isQuinaryFeatureEnabled() {
        checkInitialized();
        return this.config.getBannerEnabled();
    }

    /**
     * Returns sharing feature is enabled
     */
    public boolean isSenaryFeatureEnabled() {
        checkInitialized();
        return this.config.getSharingEnabled();
    }

    /**
     * Returns false if not configured, otherwise the config's cache flag
     */
    public boolean isReady() {
        // Returns false rather than throwing when no config is set.
        if (this.config == null) {
            return false;
        }
        checkInitialized();
        return this.config.getCacheEnabled();
    }

    public boolean isDebugMode() {
        return this.config.getDebugMode();
    }

    public boolean isTestMode() {
        return this.config.getTestMode();
    }

    public boolean isTrackingEnabled() {
        return this.config.getTrackingEnabled();
    }

    public boolean isPrefetchEnabled() {
        return this.config.getPrefetchEnabled();
    }

    public boolean isSplashEnabled() {
        checkInitialized();
        return this.config.getSplashEnabled();
    }

    public boolean isAutoRefresh() {
        return this.config.getAutoRefresh();
    }

    public boolean isLandscapeEnabled() {
        return this.config.getLandscapeEnabled();
    }

    public boolean isOfflineEnabled() {
        return this.config.getOfflineEnabled();
    }

    public boolean isShowLabels() {
        checkInitialized();
        return this.config.getShowLabels();
    }

    /**
     * Returns true if ads can auto play videos
     */
    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    /**
     * Returns an instance of account adapter
     */
    public AccountAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns Yahoo Ads Manager that controls the display of ads in the stream.
     */
    public AdEnvironment getAdsController() {
        return adsController;
    }

    /**
     * Returns underlying ad session associated with ad units in news stream
     */
    public AdAdapterProvider getAdsSession() {
        return adsSession;
    }

    private void checkInitialized() {
        if (this.config == null) {
            throw new IllegalStateException("DoublePlay object not initialized and configured");
        }
    }

    /**
     * Initializes DoublePlay using a Configuration.
     *
     * @param config -- the Configuration to use
     */
    public void applyConfig(AppBase activity, AppConfig config) {
        // initialize ignores repeat calls, but the adapter check and the SyncTask below still run
        // on every call. An existing adapter is kept.
        initialize(activity, config);

        if (this.adapter == null) {
            this.adapter = new AccountSdkAdapter(activity.getApplicationContext());
        }

        // initialize cache in background, once the categories and the account adapter that the
        // pruning reads are set up
        TaskExecutor.getInstance().execute(new StartupCacheTask(this, activity.getApplicationContext()));
        TaskExecutor.getInstance().execute(new SyncTask(this, activity));
    }

    /**
     * Fetches the local news area of the device's location through the controller when the locale is
     * US English and the banner feature is enabled
     *
     * @param context -- context on hand
     */
    public void refreshWhenActive(Context context){
        // config must already be set. The refresh happens only for US English with the banner flag
        // on.
        if(context != null && LocaleManager.getInstance().isUsEnglish()) {
            if(this.config.getBannerEnabled()){
                ControllerFactory.getController(context.getApplicationContext()).loadLocalNewsLocation();
            }
        }
    }

    /**
     * Fetches the category config from the server; the reply replaces the stored one when it is new
     *
     * @param context
     */
    public void fetchFeatureConfig(Context context) {
        if (context != null) {
            FeatureConfigManager.getInstance().fetchFeatureConfig(context.getApplicationContext());
        }
    }

    /**
     * Passes the activity to the configured activity handler, if any.
     */
    public void attachActivity(Activity activity) {
        // Does nothing until applyConfig has set a handler from the config's feature config.
        if (this.hasActivityHandler()) {
            this.activityHandler.onActivityReady(activity);
        }
    }

    /**
     * Returns true if activity handler is not null
     */
    private boolean hasActivityHandler() {
        return this.activityHandler != null;
    }

    /**
     * Use this method to toggle on/off breaking news and top news notifications
     *
     * @param enabled
     */
    public void setNewsNotificationsEnabled(boolean enabled) {
        // The feature getters call checkInitialized, so this throws before init. The quaternary
        // flag (push requested) controls breaking news, and the tertiary flag (verbose) controls
        // top news.
        if (enabled) {
            if (this.isQuaternaryFeatureEnabled()) {
                BreakingNewsManager.getInstance().enableBreakingNewsNotifications();
            }
            if (this.isTertiaryFeatureEnabled()) {
                TopNewsNotifier.getInstance().enableTopNews();
            }
        } else {
            if (this.isQuaternaryFeatureEnabled()) {
                BreakingNewsManager.getInstance().disableBreakingNewsNotifications(true);
            }
            if (this.isTertiaryFeatureEnabled()) {
                TopNewsNotifier.getInstance().disableTopNews();
            }
        }
    }

    /**
     * Enables or disables ad stream
     *
     * @param state -- true enables ad streams. false disables ad streams.
     */
    public void setAdsEnabled(boolean state) {
        // Before setupAds assigns the controller, this does nothing and the state is not
        // remembered.
        if (adsController != null) {
            adsController.setEnabled(state);
            autoPlayEnabled = state;
        }
    }

    private void applyConfig(Context context, AppConfig config) {
        // Assigned first because setupPushNotifications reads this.config.
        this.config = (config == null ? AppConfig.defaults() : config);

        setupPushNotifications(context);
        if (this.config.getPushEnabled()) {
            BreakingNewsManager.getInstance().restoreBreakingNewsDisplay();
        } else {
            BreakingNewsManager.getInstance().hideBreakingNewsDisplay();
        }
        this.activityHandler = this.config.getFeatureConfig();
    }

    /**
     * Registers for push notifications and applies the configured notification states.
     * Any exception is logged.
     */
    private void setupPushNotifications(Context context) {
        // Without push, notifications are still marked enabled, and nothing is registered.
        if (!this.config.isPushEnabled()) {
            BreakingNewsManager.getInstance().disableBreakingNewsIfInitialized(true);
            return;
        }

        PushConfig pushConfig = this.config.getPushConfig();
        // A null push config skips registration and every notification setting below.
        if (pushConfig != null) {
            try {
                PushNotificationManager.getInstance().register(
                        context,
                        pushConfig.getPushRegistration(),
                        pushConfig.getPushOptions(),
                        pushConfig.getAppEventType(),
                        pushConfig.getSenderId());

                if (this.config.getPushRequested()) {
                    BreakingNewsManager.getInstance().restoreBreakingNewsNotifications();
                } else {
                    BreakingNewsManager.getInstance().disableBreakingNewsIfInitialized(true);
                }

                if ((this.config.getVerbose())) {
                    TopNewsNotifier.getInstance().restoreTopNewsIfEnabled();
                } else {
                    TopNewsNotifier.getInstance().disableTopNewsIfInitialized();
                }
                if (this.config.getSharingEnabled()) {
                    LocalNewsNotificationManager.getInstance().enableIfUsEnglish();
                } else {
                    LocalNewsNotificationManager.getInstance().disableIfNotAvailable();
                }
                PushNotificationManager.getInstance().registerPushListener();

            } catch (Exception e) {
                // Failures are only logged, so initialize still completes and sets initialized.
                Log.e("DoublePlay", "Exception thrown while setting up Double Play push notifications", e);
            }
        }
    }

    /**
     * Returns the config's fullscreen flag
     */
    public boolean isFullscreen() {
        return this.config.getFullscreen();
    }

    /**
     * Returns the config's scroll flag
     */
    public boolean isScrollEnabled() {
        return this.config.getScrollEnabled();
    }


    /*
     * No config flag carries these names; each reads the flag whose setting matches it: the
     * partner build (preload) opens links in the mini browser and hides the Facebook share; save,
     * like and dislike are always offered (the share dialog keeps like and dislike to US English);
     * tracking turns on the rate-the-app prompt; without the offline cache the stream
     * is cleared on load, with the header check off in test mode; vibration is offered when push is
     * on.
     */
    public boolean isMiniBrowserEnabled() {
        checkInitialized();
        return this.config.getPreload();
    }

    public boolean isFacebookShareHidden() {
        checkInitialized();
        return this.config.getPreload();
    }

    public boolean isSaveHidden() {
        checkInitialized();
        return false;
    }

    public boolean isBookmarkEnabled() {
        return !isSaveHidden();
    }

    public boolean isLikeDislikeEnabled() {
        return true;
    }

    public boolean isFeedbackEnabled() {
        checkInitialized();
        return this.config.getTrackingEnabled();
    }

    public boolean isClearOnLoadEnabled() {
        checkInitialized();
        return !this.config.getOfflineEnabled();
    }

    public boolean isHeaderCheckEnabled() {
        checkInitialized();
        return !this.config.getTestMode();
    }

    public boolean isVibrationSettingEnabled() {
        checkInitialized();
        return this.config.getPushEnabled();
    }

}
