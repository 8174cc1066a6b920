/*
 * Runs a one-page browser screen built around a WebView. onCreate reads the launch extras
 * (animations, result receiver, cookies, the sharing switch and the session id), then wires the
 * header, builds a BrowserWebViewClient and a BrowserWebChromeClient that are both handed this
 * activity, configures the settings and loads the saved or launch URL. The MiniBrowserListener
 * methods update the progress bar, back button, title, custom-view container and telemetry
 * timings. onPause and onResume pause and resume the WebView through reflection, onStop notifies
 * the result receiver when finishing, onDestroy detaches and destroys the WebView, and every close
 * path goes through finishActivity so the optional exit animation applies.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.nineoldandroids.animation.ObjectAnimator;
import com.yahoo.android.sharing.ShareDialogFragment;
import com.yahoo.android.sharing.ShareContent;
import com.yahoo.android.sharing.provider.CopyProvider;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryReporter;
import com.yahoo.mobile.client.share.ymobileminibrowser.util.ActionTracker;
import com.yahoo.mobile.client.share.ymobileminibrowser.util.FontLoader;
import com.yahoo.mobile.client.share.ymobileminibrowser.web.BrowserWebChromeClient;
import com.yahoo.mobile.client.share.ymobileminibrowser.web.BrowserWebViewClient;
import com.yahoo.mobile.client.share.ymobileminibrowser.web.CookieHelper;
import com.yahoo.mobile.client.share.ymobileminibrowser.web.MiniBrowserListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base Activity for mini browser
 */
public class YMobileMiniBrowserActivity extends FragmentActivity implements View.OnClickListener, MiniBrowserListener {

    /**
     * Set by the first onPageFinished, so trackSelectUrl reports only the first finished URL of
     * this activity.
     */
    private boolean initialUrlLogged = false;
    /**
     * The container's visibility is the only record of whether a custom view is showing. The
     * callback is held from onShowCustomView until exitCustomView clears it.
     */
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private WebView webView;

    /**
     * Zero until readIntentExtras fills them. Passing 0 to overridePendingTransition means no
     * animation.
     */
    private int finishExitAnimationId = 0;
    private int finishEnterAnimationId = 0;
    private int startExitAnimationId = 0;
    private int startEnterAnimationId = 0;
    private TextView backButton;
    private TextView titleView;
    private TextView doneButton;
    private TextView shareButton;

    /**
     * Only "WEB_URL" is set here. Callers add any other extras that readIntentExtras understands
     * to the returned intent.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, YMobileMiniBrowserActivity.class);
        intent.putExtra("WEB_URL", url);

        return intent;
    }

    /**
     * Receives a ResultReceiver that is notified (with resultCode -1) when the activity finishes.
     */
    private ResultReceiver resultReceiver;

    /**
     * Called last in onCreate, after the settings are in place. A null url finishes the activity,
     * yet the progress bar is still looked up and hidden below.
     */
    private void loadInitialUrl(String url) {
        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        if (url != null) {
            // Appends " App_Name/App_Version" to the default agent. For example, "Foo" and "2.0"
            // add " Foo/2.0". Both keys must be present.
            if (bundle.containsKey("App_Name")
                    && bundle.containsKey("App_Version")) {
                // set user agent
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " "
                        + intent.getStringExtra("App_Name") + "/"
                        + intent.getStringExtra("App_Version"));

            }

            // Appended as given, with no space added, so any separator must be part of the extra.
            // It runs after the app suffix and stacks on top of it.
            if (bundle.containsKey("User_Agent_Append_String")) {
                webView.getSettings().setUserAgentString(
                        webView.getSettings().getUserAgentString()
                                + intent.getStringExtra("User_Agent_Append_String"));

            }

            CookieHelper.setGgCookie(url);
            // With a Referer extra, the URL is loaded plainly and then again with a Referer header
            // map.
            if (bundle.containsKey("Referer")) {
                String referer = intent.getStringExtra("Referer");
                this.titleView.setText(url);
                webView.loadUrl(url);
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                webView.loadUrl(url, extraHeaders);
            } else {
                this.titleView.setText(url);
                webView.loadUrl(url);
            }
            webView.requestFocus();
        } else {
            finishActivity();
        }
        // Looked up here rather than in onCreate. progressMax is the value onProgressChanged
        // treats as done.
        this.progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        progressMax = getResources().getInteger(IntegerResourceIds.progressBarMaxValue);
    }

    /**
     * Extracts intent extras.
     *
     * @param intent whose extras should be read
     */
    protected void readIntentExtras(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Start animation ids are read only when USE_START_ANIMATION is present and true.
                if (extras.containsKey("USE_START_ANIMATION")
                        && extras.getBoolean("USE_START_ANIMATION")) {
                    if (extras.containsKey("START_ENTER_ANIMATION_ID")) {
                        this.startEnterAnimationId = extras
                                .getInt("START_ENTER_ANIMATION_ID");
                    }
                    if (extras.containsKey("START_EXIT_ANIMATION_ID")) {
                        this.startExitAnimationId = extras.getInt("START_EXIT_ANIMATION_ID");
                    }
                }
                // Finish ids are read only when USE_FINISH_ANIMATION is true. finishActivity
                // checks the same flag.
                if (extras.containsKey("USE_FINISH_ANIMATION")) {
                    this.useFinishAnimation = extras.getBoolean("USE_FINISH_ANIMATION");
                    if (useFinishAnimation) {
                        if (extras.containsKey("FINISH_ENTER_ANIMATION_ID")) {
                            this.finishEnterAnimationId = extras
                                    .getInt("FINISH_ENTER_ANIMATION_ID");
                        }
                        if (extras.containsKey("FINISH_EXIT_ANIMATION_ID")) {
                            this.finishExitAnimationId = extras.getInt("FINISH_EXIT_ANIMATION_ID");
                        }
                    }
                }

                if (extras.containsKey("Extra_Result_Receiver")) {
                    this.resultReceiver = (ResultReceiver) extras.getParcelable("Extra_Result_Receiver");
                }

                // The key's presence alone turns on custom cookies, and that also turns off cookie
                // syncing on BrowserWebViewClient in onCreate. The nested bundle maps each URL to
                // a cookie string, and null values are skipped.
                useCustomCookies = extras.containsKey("USE_CUSTOM_COOKIES");
                if (useCustomCookies) {
                    Bundle cookiesBundle = extras.getBundle("USE_CUSTOM_COOKIES");
                    if (cookiesBundle != null) {
                        Iterator<String> keys = cookiesBundle.keySet().iterator();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = cookiesBundle.getString(key);
                            if (value != null) {
                                CookieManager.getInstance().setCookie(key, value);
                            }
                        }
                    }
                }

                // When this is true, onCreate hides the share button and never attaches its click
                // listener.
                sharingDisabled = extras.getBoolean("Disable_Sharing", false);

                // A session id turns on the telemetry recorded in onPageStarted, onPageFinished
                // and onReceivedError. Without one, they record nothing.
                if (extras.containsKey("sid")) {
                    this.sessionId = extras.getString("sid");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the views inflate with
        // it.
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        super.onCreate(savedInstanceState);
        readIntentExtras(getIntent());
        // Uses the start ids read just above. With both left at 0, no custom transition runs.
        overridePendingTransition(startEnterAnimationId, startExitAnimationId);
        setContentView(LayoutIds.ymobile_mini_browser_layout);


        setProgressBarVisibility(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.titleView = (TextView) findViewById(ViewIds.title);

        this.backButton = (TextView) findViewById(ViewIds.back_button);
        backButton.setClickable(true);
        backButton.setOnClickListener(this);
        // Stays hidden until onProgressChanged finds back history.
        backButton.setVisibility(View.GONE);
        backButton.setTypeface(FontLoader.getTypeface(this));

        this.doneButton = (TextView) findViewById(ViewIds.done_button);
        doneButton.setText(getResources().getString(ResourceIds.ymmb_done));
        doneButton.setOnClickListener(this);

        this.shareButton = (TextView) findViewById(ViewIds.share_button);
        if (sharingDisabled) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setTypeface(FontLoader.getTypeface(this));
            shareButton.setOnClickListener(this);
        }

        webView = (WebView) findViewById(ViewIds.web_search_results);
        customViewContainer = (FrameLayout) findViewById(ViewIds.custom_view_container);
        webView.setVisibility(View.VISIBLE);

        BrowserWebViewClient browserVC = new BrowserWebViewClient(this);
        // Syncing is off exactly when the launcher supplied USE_CUSTOM_COOKIES.
        browserVC.setSyncCookies(!useCustomCookies);
        webView.setWebChromeClient(new BrowserWebChromeClient(this));
        webView.setWebViewClient(browserVC);

        configureWebSettings();

        String url = null;
        // A recreated activity prefers the URL stored by onSaveInstanceState. If that stored URL
        // was null, loadInitialUrl receives null and the activity finishes.
        if (savedInstanceState != null && savedInstanceState.containsKey("RESUME_URL")) {
            url = savedInstanceState.getString("RESUME_URL");
        } else {
            url = getIntent().getStringExtra("WEB_URL");
        }
        loadInitialUrl(url);
    }

    /**
     * CookieSyncManager is created first so that the cookie sync used by the WebView has an
     * instance. Zoom by gesture stays on, while the on-screen zoom buttons are hidden.
     */
    @SuppressLint("NewApi")
	private void configureWebSettings() {
        // Prepare the WebView
        CookieSyncManager.createInstance(getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setLightTouchEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(16);
        webSettings.setDefaultFixedFontSize(13);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // From API 11, setDisplayZoomControls hides the buttons. Earlier versions reach the
        // buttons' container through the WebView's getZoomButtonsController. If that lookup fails,
        // the error is only logged and the buttons stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        } else {
            // Before Honeycomb the zoom controls are only reachable through reflection.
            try {
                Method enableSmartUrl = webView.getClass().getMethod("getZoomButtonsController");
                ZoomButtonsController zoomButtonsController = (ZoomButtonsController) enableSmartUrl.invoke(webView);
                zoomButtonsController.getContainer().setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("YMobileMiniBrowserActivity", e.getMessage());
            }
        }

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/tmp/");
        webSettings.setNeedInitialFocus(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        // Enable 3rd party cookies for Android Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A tracking failure is logged so that it cannot stop the screen from starting.
        try {
            ActionTracker.trackEvent("mssdk_browser_screen", true);
        } catch (Exception e) {
            Log.e("YMobileMiniBrowserActivity", "Snoopy error", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Below API 14, Tracker sessions are ended here and started in onResume, so the two calls
        // stay paired.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            Tracker.getInstance().endSession(this);
        }

        // Passing true tells the page that its custom view was hidden before the WebView pauses.
        exitCustomView(true);

        pauseWebView();
    }

    @Override
    protected void onStop() {
        // Only a finishing activity notifies the receiver, not one that is merely going to the
        // background. RESULT_OK is -1 and is sent with an empty bundle.
        if (isFinishing() && resultReceiver != null) {
            Bundle bundle = new Bundle();
            resultReceiver.send(Activity.RESULT_OK, bundle);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (android.os.Build.VERSION.SDK_INT < 14) {
            Tracker.getInstance().startSession(this);
        }

        resumeWebView();
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent before destroy so the view tree no longer holds it.
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(webView);
        }

        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current page under "RESUME_URL", which onCreate reads before the launch URL.
        outState.putString("RESUME_URL", webView.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back closes a custom view first, then steps back through the WebView's history, and only
        // then closes the screen.
        if (isCustomViewShowing()) {
            exitCustomView(true);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            progressBar.setVisibility(View.GONE);
            ActionTracker.trackClose();
            finishActivity();
            super.onBackPressed();
        }
    }

    private boolean useFinishAnimation = false;

    /**
     * overridePendingTransition is called right after finish() so that the finish animation
     * replaces the default exit transition. All close paths call this method.
     */
    void finishActivity() {
        finish();
        if (useFinishAnimation) {
            overridePendingTransition(finishEnterAnimationId, finishExitAnimationId);
        }
    }

    private boolean sharingDisabled = false;
    ProgressBar progressBar;
    private String sessionId;
    int progressMax;

    @Override
    public void onProgressChanged(int progress) {
        this.progressBar.bringToFront();

        if (webView.canGoBack()) {
            this.backButton.setVisibility(View.VISIBLE);
        } else {
            this.backButton.setVisibility(View.GONE);
        }

        if (progressBar.getProgress() == progressMax) {
            progressBar.setProgress(0);
        }

        // From API 11, the bar animates over 1000 ms and only moves forward: a progress at or
        // below the current value is ignored. FadeOutListener is attached to every animation that
        // starts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            synchronized (this) {
                if (progressBar.getProgress() < progress) {
                    Log.d("ProgressBar", "previous: " + progressBar.getProgress() + " | new: " + progress);
                    progressBar.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{progress});
                    animator.setDuration(1000L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.addListener(new FadeOutListener(this));
                    animator.start();
                }
            }
        } else {
            // No Animations
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            if (progressBar.getProgress() == progressMax) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a URL to the time its load started. Filled only while sessionId is set. A second start
     * for the same URL overwrites the earlier time.
     */
    private HashMap<String, Long> pageStartTimes = new HashMap<String, Long>();

    @Override
    public void onPageFinished(String url) {
        long endTime = System.currentTimeMillis();
        if (!initialUrlLogged) {
            ActionTracker.trackSelectUrl(url);
            initialUrlLogged = true;
        }

        // The duration is end minus start, so a start at 1000 and an end at 1750 record 750 ms.
        // The entry is removed, so a second finish without a new start records nothing.
        if (sessionId != null) {
            if (pageStartTimes.containsKey(url)) {
                long startTime = pageStartTimes.get(url);
                TelemetryManager.getInstance().recordNetworkEventWithIds(sessionId, null, "minibrowser", startTime, endTime - startTime, url, -1L, "-1", 0, TelemetryReporter.getNetworkType(this));
                pageStartTimes.remove(url);
            }
        }
    }

    @Override
    public void onReceivedError(String url) {
        // Errors are recorded with duration -1 and code "-3". Any start time saved for the URL is
        // left in pageStartTimes.
        if (sessionId != null) {
            long timeStamp = System.currentTimeMillis();
            TelemetryManager.getInstance().recordNetworkEventWithIds(sessionId, null, "minibrowser", timeStamp, -1L, url, -1L, "-3", 0, TelemetryReporter.getNetworkType(this));
        }
    }

    @Override
    public void onPageStarted(String url) {
        // The start time is saved for onPageFinished, and an event is recorded with duration -1
        // and code "-1".
        if (sessionId != null) {
            long timeStamp = System.currentTimeMillis();
            pageStartTimes.put(url, timeStamp);
            TelemetryManager.getInstance().recordNetworkEventWithIds(sessionId, null, "minibrowser", timeStamp, -1L, url, -1L, "-1", 0, TelemetryReporter.getNetworkType(this));
        }
    }

    @Override
    public void onLoadResource(String url) {
        // resources of the page need nothing from the screen
    }

    @Override
    public void onUrlLoading(String url) {
        // the page's own links load in place
    }

    @Override
    public void onReceivedTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        // When there is no history, the back button closes the screen like the done button does.
        // Both close paths hide any custom view first.
        if (view == backButton) {
            if (webView.canGoBack()) {
                webView.goBack();
                ActionTracker.trackBack();
            } else {
                hideCustomView();
                ActionTracker.trackClose();
                finishActivity();
            }
        } else if (view == shareButton) {
            shareContent();
        } else if (view == doneButton) {
            hideCustomView();
            ActionTracker.trackClose();
            finishActivity();
        }
    }

    /**
     * The page title serves as both the subject and the provider key. A copy provider is added
     * before the dialog is shown with the tag "share".
     */
    private void shareContent() {
        final String url = webView.getUrl();
        final String title = webView.getTitle();
        ShareContent content = new ShareContent();
        content.setLink(url);
        content.setSubject(title);
        content.setProviderKey(title);
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(content);
        dialog.addShareProvider(new CopyProvider());
        dialog.show(getSupportFragmentManager(), "share");
        ActionTracker.trackShare();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A replaced custom view is removed without calling its callback. Only the new callback is
        // kept.
        if (isCustomViewShowing()) {
            // Exit the current one first.
            exitCustomView(false);
        }

        this.customViewCallback = customViewCallback;
        addCustomView(view);
    }

    @Override
    public void hideCustomView() {
        // Unlike onPause and the back press, which pass true, this clears the view without calling
        // its callback.
        if (isCustomViewShowing()) {
            exitCustomView(false);
        }
    }

    private boolean useCustomCookies;

    private void addCustomView(View v) {
        customViewContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * addCustomView sets VISIBLE and exitCustomView sets GONE, so visibility alone tracks state.
     */
    private boolean isCustomViewShowing() {
        return customViewContainer.getVisibility() == View.VISIBLE;
    }

    private void exitCustomView(boolean callCallback) {
        if (callCallback && customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }

        // The callback is cleared in every case, so it is called at most once.
        customViewCallback = null;
        customViewContainer.removeAllViews();
        customViewContainer.setVisibility(View.GONE);
    }

    /**
     * These flags are static and shared by every instance. Once a reflective lookup fails, that
     * method is never tried again in this process, and the flag is shared by the pause and resume
     * paths.
     */
    private static boolean supportsWebViewTimers = true;
    private static boolean supportsWebViewPause = true;

    /**
     * Resumes the WebView and then its timers by reflection. A missing method is logged at debug
     * level and disables the matching flag.
     */
    private void resumeWebView() {
        if (supportsWebViewPause) {
            try {
                Method onResume = WebView.class.getMethod("onResume");
                onResume.invoke(webView);
            } catch (Exception e) {
                supportsWebViewPause = false;
                Log.d("YMobileMiniBrowserActivity", "WebView.onResume() not found");
            }
        }

        if (supportsWebViewTimers) {
            try {
                Method onResumeTimers = WebView.class.getMethod("onResumeTimers");
                onResumeTimers.invoke(webView);
            } catch (Exception e) {
                supportsWebViewTimers = false;
                Log.d("YMobileMiniBrowserActivity", "WebView.onResumeTimers() not found");
            }
        }
    }

    /**
     * The counterpart of resumeWebView, called from onPause. It pauses the WebView and its timers
     * under the same shared flags.
     */
    private void pauseWebView() {
        if (supportsWebViewPause) {
            try {
                Method onPause = WebView.class.getMethod("onPause");
                onPause.invoke(webView);
            } catch (Exception e) {
                supportsWebViewPause = false;
                Log.d("YMobileMiniBrowserActivity", "WebView.onPause() not found");
            }
        }

        if (supportsWebViewTimers) {
            try {
                Method onPauseTimers = WebView.class.getMethod("onPauseTimers");
                onPauseTimers.invoke(webView);
            } catch (Exception e) {
                supportsWebViewTimers = false;
                Log.d("YMobileMiniBrowserActivity", "WebView.onPauseTimers() not found");
            }
        }
    }
}
