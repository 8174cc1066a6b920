/*
 * Main stream screen: onCreate registers cards, handles a VIEW deep link, builds the content
 * fragment and starts a sync if eight hours have passed. The primary-feature flag decides whether
 * the container holds a CategoryPagerFragment or a single StreamContentFragment, and the other
 * field stays null, so later handlers null-check before use. categoryFilters keeps the last
 * applied filters, and onNewIntent compares CategoryManager's current filters against it to decide
 * whether to reload. As an account listener it reloads the stream when cookies change, and onStart
 * limits the feature-config and location fetches to once a day using timestamps in PrefsStore.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.cards.weather.WeatherCard;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.account.AccountListener;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.comments.BreakingNewsManager;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.comments.TopNewsNotifier;
import com.yahoo.doubleplay.config.FeatureConfigManager;
import com.yahoo.doubleplay.fragment.FragmentCallbacks;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.network.CategoryStreamLoader;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.client.android.homerun.application.HomerunApplication;
import com.yahoo.mobile.client.android.homerun.kochava.KochavaTracker;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.client.android.homerun.d.ExperimentListener;
import com.yahoo.mobile.client.android.homerun.d.ExperimentManager;
import com.yahoo.mobile.client.android.homerun.fragment.CategoryPagerFragment;
import com.yahoo.mobile.client.android.homerun.fragment.StreamContentFragment;
import com.yahoo.mobile.client.android.homerun.helpers.DeepLinkHandler;
import com.yahoo.mobile.client.android.homerun.sync.SyncHelper;
import com.yahoo.mobile.client.android.updates.HockeyUpdateTask;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.PerformanceUtil;
import com.yahoo.mobile.common.util.StringUtils;
import com.yahoo.platform.mobile.crt.service.push.MessagingSDKGCMReceiver;

public class StreamContentActivity extends BaseHomerunActivity implements AccountListener, FragmentCallbacks {
    /**
     * Set only when the primary feature is off; stays null in pager mode, which is why every
     * stream call below is guarded.
     */
    private StreamContentFragment streamFragment;
    /**
     * Set only when the primary feature is on.
     */
    private CategoryPagerFragment categoryPagerFragment;
    private ExperimentListener refreshListener;   

    /**
     * Filters last handed to the stream; setupContentFragment reads it through toString, so it
     * must be loaded first, which onCreate does.
     */
    private CategoryFilters categoryFilters;

    /**
     * Read from AppBase "IS_ATT" in onCreate; gates both the cookie WebView and enabling the
     * messaging receiver.
     */
    private boolean isAtt = false;

    /**
     * Reuses a fragment the FragmentManager already restored into the container, for example after
     * rotation, so no second one is added; otherwise it creates the fragment for the current mode
     * and adds it. A restored fragment of the other mode is not reused, and a new one is added
     * beside it.
     */
    private void setupContentFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.flStreamContentFragmentContainer);
        if (DoublePlay.getInstance().isPrimaryFeatureEnabled()) {
            if (fragment != null && fragment instanceof CategoryPagerFragment) {
                categoryPagerFragment = (CategoryPagerFragment) fragment;
            } else {
                categoryPagerFragment = CategoryPagerFragment.newInstance();
                manager.beginTransaction().add(R.id.flStreamContentFragmentContainer, categoryPagerFragment).commit();
            }
            if (categoryPagerFragment != null) {
                // The adapter decides whether the local cache is cleared before the fragment gets
                // its listener; the stream branch below does the same.
                if (DoublePlay.getInstance().getAdapter().shouldClearCache()) {
                    ControllerFactory.getController(this).clearCache();
                }

                categoryPagerFragment.setStreamListener(this);
            }   
        } else {
            if (fragment != null && fragment instanceof StreamContentFragment) {
                streamFragment = (StreamContentFragment) fragment;
            } else {
                streamFragment = StreamContentFragment.newInstance(categoryFilters.toString(), new Handler());
                manager.beginTransaction().add(R.id.flStreamContentFragmentContainer, streamFragment).commit();
            }

            if (streamFragment != null) {
                if (DoublePlay.getInstance().getAdapter().shouldClearCache()) {
                    ControllerFactory.getController(this).clearCache();
                }

                streamFragment.setCallback(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Marked before super.onCreate so the cold-start time includes the base activity's setup.
    	PerformanceUtil.markColdStartBegin();
        super.onCreate(savedInstanceState);
        
        registerCards();        
        handleViewIntent(getIntent());
        
        // Set the sync account if not yet set
        PrefsStore prefs = PrefsStore.getInstance();
        boolean hasAccountSetupForSync = prefs.getBoolean("has_account_setup_for_sync", false);
        
        if (!hasAccountSetupForSync) {
            // Account setup runs only when the preference is false and is posted, so it happens
            // after onCreate returns; this code only reads the flag and never sets it.
            new Handler(Looper.getMainLooper()).post(new AccountSyncRunnable(this));
        }
         
        setContentView(R.layout.activity_stream);

        // Must come before setupContentFragment, which uses these filters to build a
        // StreamContentFragment.
        categoryFilters = CategoryManager.getInstance().getFilters();

        isAtt = AppBase.getBoolean("IS_ATT");
        if (isAtt) {
            // Must follow setContentView, because showCookieWebView looks up the iuCookieWebView
            // view from the layout.
            showCookieWebView();
        }

        setupContentFragment();
        // Paired with removeListener in onDestroy.
        accountManager.addListener(this);
        getWindow().setBackgroundDrawableResource(R.color.white_background);

        if (HomerunApplication.isKochavaEnabled(getApplicationContext())) {
            KochavaTracker.initialize(this);
        }

        if (AppBase.getBoolean("ENABLE_HOCKEY")) {
           HockeyUpdateTask.checkForUpdates(this, false);
        }
        
        runSyncIfDue(); 

        // Depends on isAtt, so it has to run after the IS_ATT flag is read.
        setMessagingReceiverEnabled();     
    }

    /**
     * Only ever enables the push receiver, with DONT_KILL_APP so the process keeps running; when
     * isAtt is false the component's state is left unchanged.
     */
    private void setMessagingReceiverEnabled() {
        if (isAtt) {
            ComponentName receiver = new ComponentName(this, MessagingSDKGCMReceiver.class);
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

       
    private void registerCards() {
        CardManager cardManager = CardManager.getInstance();
        cardManager.addCard(new WeatherCard());
        cardManager.addCard(new NewsDigestCard());
        cardManager.addCard(new FinanceCard());
    }

    /**
     * Acts only on ACTION_VIEW intents that carry a data URI; other intents pass through
     * untouched.
     */
    private void handleViewIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri link = intent.getData();
            if (link != null) {
                DeepLinkHandler.handleDeepLink(link, this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);

        handleViewIntent(intent);

        boolean forceRefresh = intent.getBooleanExtra(
                "com.yahoo.mobile.client.android.homerun.activity.streamcontentactivity.EXTRA_KEY_FORCE_REFRESH", false);

        CategoryFilters newFilters = CategoryManager.getInstance().getFilters();

        // A forced refresh with unchanged filters reloads the single stream in place (the pager
        // mode has none). Otherwise the stream reloads only when the filters differ, and then
        // with forceLoad true.
        if (forceRefresh && newFilters.equals(categoryFilters)) {
            if (streamFragment != null) {
                streamFragment.loadIfNeeded(true, true);
            }
        } else {
            reloadIfFiltersChanged(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1100 acts only on RESULT_OK: it refetches categories and refreshes the pager in
        // pager mode, then calls onFilterUpdated in either mode. Request 1300 refreshes the pager
        // whatever the result, and 1400 adds a local category before refreshing, but only in pager
        // mode.
        switch (requestCode) {
        case 1100:
            if (resultCode == RESULT_OK) {
                if (categoryPagerFragment != null) {
                    FeatureConfigManager.getInstance().getCategories(this);
                    categoryPagerFragment.refresh();
                }
                onFilterUpdated(LocaleManager.getInstance().getSelectedLocale());
            }
            break;

        case 1300:
            if (categoryPagerFragment != null) {
                categoryPagerFragment.refresh();
            }
            break;

        case 1400:
            if (categoryPagerFragment != null) {
                CategoryManager.getInstance().addLocalCategory();
                categoryPagerFragment.refresh();
            }
            break;
            
        default:
            break;
        }

        // The base class sees the result after this activity's own handling has already run.
        super.onActivityResult(requestCode, resultCode, data);
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only until PerformanceUtil reports the event logged: it marks the moment, then
        // dispatches experiments with a ContentRefreshListener whose onComplete writes the log.
        if (!PerformanceUtil.isNoContentLogged()) {
            PerformanceUtil.markColdStartNoContent();
            com.yahoo.doubleplay.experiment.ExperimentManager.getInstance().dispatch(new ContentRefreshListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ExperimentManager.getInstance().removeListener(refreshListener);
    }

    /**
     * Filters equal to the stored ones do nothing, so repeated calls with unchanged filters never
     * reload.
     */
    private void reloadIfFiltersChanged(boolean forceLoad) {
        CategoryFilters newFilters = CategoryManager.getInstance().getFilters();
        if (!newFilters.equals(categoryFilters)) {
            applyFilters(newFilters, forceLoad);
        }
    }

    /**
     * Stores the filters even in pager mode, where streamFragment is null, so later comparisons in
     * onNewIntent use the newest value.
     */
    public void applyFilters(CategoryFilters filters, boolean forceLoad) {
        categoryFilters = filters;
        if (streamFragment != null) {
            streamFragment.applyFilters(categoryFilters, forceLoad);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountManager.removeListener(this);
    }

    @Override
    public void onStart() {
        PrefsStore prefs = PrefsStore.getInstance();
        long localTime = System.currentTimeMillis();

        // Fetches below run at most once a day
        long lastMagazineFetchTime = prefs.getLong("dpsdk_last_magagzine_fetch", 0L);
        // 86400000 ms is 24 hours. With no stored time the default 0 makes the gap exceed that, so
        // the first start always fetches.
        if (localTime - lastMagazineFetchTime > 86400000L) {
            DoublePlay.getInstance().fetchFeatureConfig(getApplicationContext());
            prefs.putLong("dpsdk_last_magagzine_fetch", localTime);
        }

        long lastLocationFetchTime = prefs.getLong("dpsdk_last_location_fetch", 0L);
        // The location refresh also needs the quinary feature and a non-blank v0b_cookie. The
        // timestamp is written only when all three hold, so a missing cookie lets the next start
        // try again.
        if (localTime - lastLocationFetchTime > 86400000L 
            && DoublePlay.getInstance().isQuinaryFeatureEnabled()
            && StringUtils.isNotBlank(PrefsStore.getInstance().getString("v0b_cookie", null))) {
            DoublePlay.getInstance().refreshWhenActive(getApplicationContext());
            prefs.putLong("dpsdk_last_location_fetch", localTime);
        }

        // The daily fetches are issued before the base onStart runs.
        super.onStart();


        initHockey();

        // Paired with endSession in onStop.
        StreamAnalytics.startSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        StreamAnalytics.endSession(this);
    }

    private void initHockey() {
        if (AppBase.getBoolean("ENABLE_HOCKEY")) {
            HockeyUpdateTask.checkForUpdates(this, false);
        }
    }

    /**
     * Clears the cached content and runs the action that was waiting for sign-in; both mail cases
     * open the mail interstitial. It then empties and force-reloads the stream and resets
     * pendingAction to NONE, so a later cookie update does not repeat the action.
     */
    @Override
    public void onCookieUpdated(String cookie) {
        ControllerFactory.getController(this).clearCache();

        switch (pendingAction) {
        case OPEN_WEBMAIL:
            openMailInterstitial();
            break;
        case MAIL_INTERSTITIAL:
            openMailInterstitial();
            break;
        case CONTENT_PREFERENCES:
            openInterestSettings();
            break;
        default:
            break;
        }

        if (streamFragment != null) {
            streamFragment.clearItems();
            streamFragment.loadIfNeeded(true, true);
        }

        pendingAction = PendingAction.NONE;
    }

    /**
     * Reloads the stream like onCookieUpdated, but keeps the cache and leaves pendingAction alone.
     */
    @Override
    public void onCookiesSaved() {
        if (streamFragment != null) {
            streamFragment.clearItems();
            streamFragment.loadIfNeeded(true, true);
        }
    }

    /**
     * These FragmentCallbacks hooks are bound to other actions: showing loading calls rateApp, and
     * hiding it calls openFeedback.
     */
    @Override
    public void onShowLoading() {
        rateApp();
    }

    @Override
    public void onHideLoading() {
        openFeedback();
    }

    /**
     * Errors reported by the fragment are ignored.
     */
    @Override
    public void onError(int errorId, String message) {
    }

    /**
     * Adds a WebView on top of the content with the layout params of the iuCookieWebView
     * placeholder, then loads the portal page; CookieWebViewClient hides it once loading finishes.
     * Needs setContentView first, or findViewById returns null and getLayoutParams throws.
     */
    private void showCookieWebView() {
        WebView cookieWebView = new WebView(this);
        cookieWebView.setWebViewClient(new CookieWebViewClient(this, cookieWebView));

        FrameLayout fl = (FrameLayout) findViewById(R.id.iuCookieWebView);
        addContentView(cookieWebView, fl.getLayoutParams());

        cookieWebView.loadUrl("https://portal.example");
    }

    /**
     * The stream re-reads its filter, the options menu is rebuilt, and notification settings
     * follow the locale through applyContentMode.
     */
    public void onFilterUpdated(String newFilter) {
        if (streamFragment != null) {
            streamFragment.onFilterChanged();
             
        }
        invalidateOptionsMenu();
        this.applyContentMode();
    } 

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);            
    }

    /**
     * US English restores breaking-news and top-news notifications; any other locale turns both
     * off.
     */
    public void applyContentMode() {
        if (LocaleManager.getInstance().isUsEnglish()) {
            BreakingNewsManager.getInstance().restoreBreakingNewsNotifications();
            TopNewsNotifier.getInstance().restoreTopNewsIfEnabled();
        } else {
            BreakingNewsManager.getInstance().disableBreakingNewsIfInitialized(false);
            TopNewsNotifier.getInstance().disableTopNewsIfInitialized();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        
        super.onWindowFocusChanged(hasFocus);
        // Drop the window background once the window gains focus.
        if (hasFocus) {
            // Removes the white background set in onCreate, once the window first has focus.
            getWindow().setBackgroundDrawable(null);
        }
    }
 
    /**
     * 28800000 ms is eight hours, and a missing timestamp defaults to 0, so the first run always
     * syncs. This method only reads last_sync_adapter_run and never writes it.
     */
    private void runSyncIfDue() {

        // Force a sync if due (every eight hours)
        Account account = SyncHelper.getAccount(getApplicationContext());
        long lastSyncTime = PrefsStore.getInstance().getLong("last_sync_adapter_run", 0L);
        long timeSinceLastSync = System.currentTimeMillis() - lastSyncTime;
        
        if (timeSinceLastSync > 28800000L) {

            // cancel any active sync, then request a new one
            if (SyncHelper.isSyncing(account)) {
                SyncHelper.cancelSync(account);
            }
            SyncHelper.requestSync(getApplicationContext());
            // Runs after the account sync request, whether or not a sync was cancelled.
            requestStreamSync();
        }
        
    }

    /**
     * Loads the feed directly only for filters BigTopCardManager does not support; supported
     * filters are left to the sync.
     */
    private void requestStreamSync() {
        CategoryFilters filter = CategoryManager.getInstance().getFilters();
        if (!BigTopCardManager.isSupportedFilter(filter)) {
            // Assumes the controller factory returns a CategoryStreamLoader; any other type makes
            // this cast throw ClassCastException.
            CategoryStreamLoader controller = (CategoryStreamLoader) ControllerFactory.getController(getApplicationContext());
            controller.loadFeedType(filter, null);
        }
    }

}
