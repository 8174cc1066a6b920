package com.yahoo.mobile.client.android.homerun.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.account.AccountListener;
import com.yahoo.doubleplay.account.AccountSdkAdapter;
import com.yahoo.doubleplay.activity.AttAppsActivity;
import com.yahoo.doubleplay.activity.CategoryListActivity;
import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.mobile.client.android.homerun.application.HomerunApplication;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;
import com.yahoo.mobile.common.TaskExecutor;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.ScreenshotUtil;

/**
 * Base activity with common Homerun functionality.
 */
public abstract class BaseHomerunActivity extends FragmentActivity {

    /**
     * Read once when the class loads, from the AppBase string values.
     */
    protected static final String PRIVACY_LINK = AppBase.getStringValue("PRIVACY_LINK");
    protected static final String TOS_LINK = AppBase.getStringValue("TOS_LINK");

    /**
     * Sample size passed to ScreenshotUtil for the background captured before overlay screens
     * open.
     */
    private static int SCREENSHOT_SAMPLE_SIZE = 4;

    protected HomerunApplication app;
    protected PendingAction pendingAction = PendingAction.NONE;

    protected AccountSdkAdapter accountManager;
    private boolean profileFetched = false;

    private AccountListener accountListener = new BaseActivityAccountListener(this);

    /**
     * Called to launch sidebar settings
     */
    public void openSidebarSettings() {
        Intent intent = new Intent(this, SidebarSettingsActivity.class);
        Bitmap bitmap = ScreenshotUtil.captureScreenshot(this, SCREENSHOT_SAMPLE_SIZE);
        CategoryManager.getInstance().setBlurredBackground(bitmap);
        startActivity(intent);
    }

    /**
     * Called to launch category list editor
     */
    public void openCategoryList() {
        StreamAnalytics.logCategoryEditClick();
        Intent intent = new Intent(this, CategoryListActivity.class);
        Bitmap bitmap = ScreenshotUtil.captureScreenshot(this, SCREENSHOT_SAMPLE_SIZE);
        CategoryManager.getInstance().setBlurredBackground(bitmap);
        // Request code 1300 has no branch in onActivityResult, so its result goes to super unless
        // it was cancelled.
        startActivityForResult(intent, 1300);
    }

    /**
     * Called to open ATT apps
     */
    public void openAttApps() {
        Intent intent = new Intent(this, AttAppsActivity.class);
        Bitmap bitmap = ScreenshotUtil.captureScreenshot(this, SCREENSHOT_SAMPLE_SIZE);
        CategoryManager.getInstance().setBlurredBackground(bitmap);
        startActivity(intent);
    }

    /**
     * Launches the app's page in the Play Store
     */
    public void rateApp() {
        // try to open the Play Store application at this application's listing
        try {
            // The market: scheme targets the Play Store app. If no activity handles it, the web
            // listing below is opened instead.
            Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(storeIntent);
        }
        // failing that, open the listing in a browser
        catch (ActivityNotFoundException e) {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(storeIntent);
        }
    }

    /**
     * Does nothing for a null account. If no name or image is known yet, a profile fetch is queued
     * in the background. Otherwise a signed-in user's image is loaded.
     */
    void handleAccount(AccountSessionApi accountSessionApi) {
        if (accountSessionApi != null) {
            profileFetched = hasAccountInfo(accountSessionApi);

            if (!profileFetched) {
                if (accountSessionApi.isSignedIn()) {
                    accountSessionApi.getUsername();
                }

                // Fetch the profile in the background
                TaskExecutor.getInstance().execute(new ProfileFetchTask(this, accountSessionApi));
            } else if (accountSessionApi.isSignedIn()) {
                // This also refreshes profileFetched from the first and last name.
                String userName = getUserDisplayName();
                String userImageUrl = accountSessionApi.getImageUri();
                if (userImageUrl != null) {
                    loadProfileImage(userName, userImageUrl);
                }
            }
        }
    }

    /**
     * Load user profile image
     * @param userName the username
     * @param userImageUrl this is the URL of the profile image
     */
    private void loadProfileImage(String userName, String userImageUrl) {
        // Loads asynchronously. ImageLoadListener only logs failures.
        ImageLoader.getInstance().loadImage(userImageUrl, new ImageLoadListener(this));
    }

    /**
     * Called to open the feedback forum
     */
    public void openFeedback() {
        // Feedback opens without requiring sign-in. These extras choose the animation used when
        // the browser closes, paired with the slide-up entry below.
        Intent browserIntent = YMobileMiniBrowserActivity.createIntent(this,
                "https://feedback.example/forums/202867-home-page-android-");
        browserIntent.putExtra("USE_FINISH_ANIMATION", true);
        browserIntent.putExtra("FINISH_ENTER_ANIMATION_ID", 0);
        browserIntent.putExtra("FINISH_EXIT_ANIMATION_ID", R.anim.slide_out_to_bottom);
        startActivity(browserIntent);
        // Must follow startActivity directly to affect this transition.
        overridePendingTransition(R.anim.slide_up_in, R.anim.no_animation);
    }

    /**
     * Called to show the mail interstitial
     */
    protected void openMailInterstitial() {
        // This URL must match the one compared in openUrl. Only then does a signed-out user's
        // sign-in resume here through PendingAction.OPEN_WEBMAIL.
        openUrl("https://mail.example/mail/?.inter=0");
    }

    /**
     * Called to launch interest settings
     */
    protected void openInterestSettings() {
        openUrl("https://profile.example/y/settings/interests/");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The listener added here is removed in onDestroy, so each add has a matching remove.
        app = (HomerunApplication) getApplication();
        accountManager = (AccountSdkAdapter) DoublePlay.getInstance().getAdapter();
        accountManager.addListener(accountListener);

        // With no window background, the window does not draw one under the content layout.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onStart() {
        super.onStart();

        StreamAnalytics.startSession(this);

        // Runs on every start, so the profile image is reloaded and profileFetched is recomputed
        // each time.
        AccountSessionApi accountInfo = accountManager.getAccountInfo();
        if (accountInfo != null) {
            String userImageUrl = accountInfo.getImageUri();
            if (userImageUrl != null) {
                loadProfileImage(getUserDisplayName(), userImageUrl);
            }
        }

    }

    @Override
    protected void onDestroy() {
        accountManager.removeListener(accountListener);

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        StreamAnalytics.endSession(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // check to see if a user is logged in
        if (accountManager.isSignedIn()) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A cancel from any request clears the pending action, even for results meant for super.
     * Request 400 acts only on RESULT_OK. Any other result code for 400 is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // user cancelled the activity
        if (resultCode == RESULT_CANCELED) {
            pendingAction = PendingAction.NONE;
        } else if (requestCode == 400) { // they did not cancel the activity
            if (resultCode == RESULT_OK) {
                // re-set the pending action
                pendingAction = PendingAction.MAIL_INTERSTITIAL;
                openMailInterstitial();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the status of the user profile fetch
        outState.putBoolean("userProfileFetched", profileFetched);
    }

    /**
     * Opens a URL with the mobile mini browser.
     * @param url
     * @param authenticated true if the url's page requires the user to be authenticated
     */
    protected void openUrl(final String url, boolean authenticated) {
        // require authentication; prompt sign-in if required
        if (authenticated && !accountManager.isSignedIn()) {
            if ("https://mail.example/mail/?.inter=0".equals(url)) {
                pendingAction = PendingAction.OPEN_WEBMAIL;
            }
            accountManager.signIn(BaseHomerunActivity.this);
        }
        // user is signed in OR we don't require authentication
        else {
            Intent browserIntent = YMobileMiniBrowserActivity.createIntent(this, url);

            if (accountManager.isSignedIn()) {
                // Sync the cookies to ensure the user is authenticated
                CookieSyncManager.createInstance(getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();

                cookieManager.setCookie(url, "Y=" + accountManager.getAccountInfo().getPrimaryCookie());
                cookieManager.setCookie(url, "T=" + accountManager.getAccountInfo().getSecondaryCookie());

                CookieSyncManager.getInstance().sync();
            }


            startActivity(browserIntent);
        }
    }

    /**
     * Builds the display name of the current account and updates whether its profile is fetched.
     * @return the first and/or last name, or the username if neither is set; null without an account
     */
    public String getUserDisplayName() {
        // Order of preference: both names through user_name_format, then last name alone, then
        // first name alone, then username. Only the username fallback marks the profile for
        // re-fetch. For example, a first name with an empty last name returns the first name and
        // sets profileFetched to true.
        String userName = null;

        AccountSessionApi accountInfo = accountManager.getAccountInfo();

        if (accountInfo == null) {
            userName  = null;
        } else if (!Utils.isEmptyString(accountInfo.getFirstName()) && !Utils.isEmptyString(accountInfo.getLastName())) {
            // combine first and last to get name
            userName = String.format(getString(R.string.user_name_format),
                    accountInfo.getFirstName(), accountInfo.getLastName());
            // mark account profile as fetched
            profileFetched = true;
        } else if (!Utils.isEmptyString(accountInfo.getLastName())) {
            userName = accountInfo.getLastName();
            profileFetched = true;
        } else if (!Utils.isEmptyString(accountInfo.getFirstName())) {
            userName = accountInfo.getFirstName();
            profileFetched = true;
        } else {
            // if first and last name are not available, use username
            userName = accountInfo.getUsername();
            // mark account profile for re-fetch
            profileFetched = false;
        }

        return userName;
    }

    /**
     * Opens a url and signs the user in if necessary.
     * @param url
     */
    private void openUrl(final String url) {
        openUrl(url, true);
    }

    /**
     * Unlike getUserDisplayName, an image URI alone counts as having account info here.
     */
    boolean hasAccountInfo(AccountSessionApi user) {
        return (user != null) &&
                (!Utils.isEmptyString(user.getFirstName())
                || !Utils.isEmptyString(user.getLastName())
                || !Utils.isEmptyString(user.getImageUri()));

    }
}
