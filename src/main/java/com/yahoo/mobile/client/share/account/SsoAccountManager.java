package com.yahoo.mobile.client.share.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.util.Log;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Snoopy;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.account.store.AccountStore;
import com.yahoo.mobile.client.share.accountmanager.AccountAuthClient;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.accountmanager.AccountFilter;
import com.yahoo.mobile.client.share.accountmanager.AccountRequestManager;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.TelemetrySession;
import com.yahoo.mobile.client.share.accountmanager.YahooLocale;
import com.yahoo.mobile.client.share.activity.SSOActivity;
import com.yahoo.mobile.client.share.activity.SignInTask;
import com.yahoo.mobile.client.share.activity.SignInWebActivity;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.http.DefaultNetworkApi;
import com.yahoo.mobile.client.share.http.HttpStack;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.StringUtils;
import com.yahoo.mobile.client.share.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.cookie.Cookie;

/**
 * Interface for the application to interact with the Yahoo accounts.
 * The manager can be obtained by calling the corresponding static getter
 * methods. Note that the manager is a singleton (in each APK).
 */
public final class SsoAccountManager implements AccountProvider {

    // STATICS
    /** Environment used for the web login screen. */
    public static final String loginEnvironment = AppBase.getStringValue("LOGIN_ENVIRONMENT");
    /** Host for the web login screen. */
    public static final String loginHost = resolveLoginHost();
    /**
     * Scheme and host of the sign-in API: https on loginHost, or LOGIN_ENVIRONMENT itself when the
     * setting is a URL (a test server on this machine).
     */
    public static final String loginBaseUrl = !Utils.isEmptyString(loginEnvironment) && loginEnvironment.contains("://")
            ? loginEnvironment : "https://" + loginHost;
    /** Environment used for the fallback host. */
    public static final String fallbackEnvironment = AppBase.getStringValue("FALLBACK_ENVIRONMENT");
    /** Fallback host. */
    public static final String fallbackHost = resolveFallbackHost();
    /** Singleton instance. */
    private static SsoAccountManager sInstance = null;
    /** Delegate for launching Swap and interactive web views. */
    private static ViewSource sLoginDelegate;
    /** Whether the manager is ready. */
    private static boolean sReady = false;
    /** Synchronization interlock. */
    static final Object sLock = new Object();

    // FIELDS
    /** Networking API for checking network state. */
    private HttpStack mNetworkChecker = null;
    /** Android Application Context. */
    Context mContext;
    /** SDK name and version. */
    private final String mSdkName, mSdkVersion;
    /** Client Application Information. */
    String mAppId;
    /** App ids whose legacy "<appId>_t" token a session may still hold: this app's login id. */
    final List<String> mAppIds = new ArrayList<String>();
    /** The app id whose legacy token the pending token exchange uses, once found. */
    String mPendingLogin;
    /** Client Application Version. */
    private final String mAppVersion;
    /** Config information for the zero tap login. */
    private StringTransformer mZeroTapConfig;
    /** Cached auth credential. */
    String mCachedToken;
    /** Flag to indicate whether the App wants to guarantee a logged in state. */
    private boolean mMandatorySignin;
    /** We cache a reference to the Android Account Manager to avoid repeated concurrent calls. */
    AccountManager mAccountManager;
    /** We cache a reference to the Yahoo Account Manager to avoid repeated concurrent calls. */
    AccountRegistry mAccountCache;
    /** Zero tap login tasks which are currently running, keyed by username. */
    private Map<String, LoginController> mZeroTapLoginTasks;
    /** Legacy account types. */
    String[] legacyAccountTypes = {"ymsgr", "yandrdoidemail", "yandroidfantasy", "yiosemail"};
    /** Name of the currently active account. */
    private String activeUsername;
    /** Callback used when refreshing an expired account. */
    private RefreshCallback mCallback;
    /** Listener of the active sign-in task. */
    private ResponseListener mActiveTask;
    /**
     * Set by login before the network check, handed out by getCallback and dropped by
     * clearCallback.
     */
    private ProfileCallback mPendingCallback;
    AccountAuthClient mSyncManager;

    /** Gated ConditionVariable. */
    ConditionVariable mColdStartGate;
    /**
     * Closed by broadcastCookie when fsc is cleared; mColdStartGate plays the same role for fc.
     */
    ConditionVariable mSetupGate;
    String pendingUsername;
    private AccountStore mAccountStore;

    /**
     * Get the default login host.
     * @return Login host.
     */
    private static String resolveLoginHost() {
        // This reads loginEnvironment, so loginEnvironment must stay declared above loginHost.
        // Otherwise static initialisation would see null here. An empty or unrecognised
        // environment keeps the default host.
        String host = "login.yahoo.com";
        if (Utils.isEmptyString(loginEnvironment)) {
            host = "login.yahoo.com";
        } else if ("alpha".equals(loginEnvironment)) {
            host = "alpha.login.yahoo.com";
        } else if ("bvt".equals(loginEnvironment)) {
            host = "bvt.login.yahoo.com";
        } else if ("beta".equals(loginEnvironment)) {
            host = "beta.login.yahoo.com";
        } else if ("gamma".equals(loginEnvironment)) {
            host = "gamma.login.yahoo.com";
        } else if ("test".equals(loginEnvironment)) {
            host = "login-test.corp.example";
        }
        return host;
    }

    /**
     * Get the fallback host.
     * @return fallback host
     */
    private static String resolveFallbackHost() {
        // This depends on fallbackEnvironment being declared above fallbackHost, for the same
        // static-order reason. Unrecognised values fall back to the default host.
        String host = "fb.member.yahoo.com";
        if (Utils.isEmptyString(fallbackEnvironment)) {
            host = "fb.member.yahoo.com";
        } else if ("bvt".equals(fallbackEnvironment)) {
            host = "bvt.fb.member.yahoo.com";
        } else if ("beta".equals(fallbackEnvironment)) {
            host = "beta.fb.member.yahoo.com";
        } else if ("gamma".equals(fallbackEnvironment)) {
            host = "gamma.fb.member.yahoo.com";
        } else if ("test".equals(fallbackEnvironment)) {
            host = "login-test.corp.example";
        }
        return host;
    }

    /**
     * @return  URI of embedded web login page.
     */
    public static String getWebLoginUrl() {
        // The configured URL pattern receives loginHost as its format argument.
        return String.format(AppBase.getStringValue("ACCOUNT_WEBLOGIN_URL"), SsoAccountManager.loginHost);
    }

    /**
     * Private constructor.
     * @param context Application context.
     * @param networkChecker Network API.
     */
    private SsoAccountManager(final Context context, HttpStack networkChecker) {
        // Add telemetry of cold start
        TelemetrySession telemetry = TelemetrySession.getInstance(context);
        telemetry.start("asdk_cold_startup");
        telemetry.startTimer("asdk_setup_ms");

        // Initialize the account constants
        AccountConstants.initKeys(context);

        // Store app context and network checker
        mNetworkChecker = networkChecker;
        mContext = context;

        // Get app metadata from config.properties
        mAppId = AppBase.getStringValue("APP_ID_LOGIN");
        mAppIds.add(mAppId);
        mAppVersion = AppBase.getStringValue("APP_VERSION_LOGIN");
        mSdkName = AppBase.getStringValue("ACCOUNT_SDK_NAME");
        mSdkVersion = AppBase.getStringValue("ACCOUNT_SDK_VERSION");
        mMandatorySignin = AppBase.getBoolean("ENABLE_MANDATORY_SIGNIN");

        // Account Management references
        mAccountManager = AccountManager.get(mContext);
        // The registry itself is the lock that getOrCreateAccount and obtainAccount hold while
        // checking and inserting sessions.
        mAccountCache = new AccountRegistry();
        mZeroTapLoginTasks = new HashMap<>();
        mAccountStore = new AccountStore();
        // Client for account network operations.
        mSyncManager = new AccountAuthClient(this.mContext, mSdkName, mSdkVersion, mAppId, mAppVersion);
        mSyncManager.initialize();

        // Init the gated ConditionVariables
        mColdStartGate = new ConditionVariable(true);
        // Both gates start open, so waiters pass until broadcastCookie closes one for an empty fc
        // or fsc value.
        mSetupGate = new ConditionVariable(true);


        // Reset any stale cached data
        clearStaleAccountData();
        // The instance is published before the remaining steps run. Any getInstance call they make
        // on this thread then returns this object. The lock is reentrant, so without this line
        // such a call would find sInstance still null and build a second manager.
        sInstance = this;

        // Done with the setup
        telemetry.stopTimer("asdk_setup_ms");

        // Already logged in state
        String sessionId = getSessionId();
        // getSessionId returns null, never "", when there is no stored active account whose name
        // still matches a device account.
        if (!Utils.isEmptyString(sessionId)) {
            AccountSessionApi activeAccount = getAccount(sessionId);
            long expiresAtTime = activeAccount.getExpireTime();
            long currentTime = System.currentTimeMillis();
            // Expiry is inclusive: a session whose expire time equals the current time is
            // refreshed.
            if (currentTime >= expiresAtTime) {
                // Refresh the expired account
                activeAccount.refreshAsync(mCallback);
            }
            telemetry.setParam("asdk_state", "logged_in");
            telemetry.finish();
        } else {
            // Not yet logged in state
            // Launch web signin view if not logged in
            if (mMandatorySignin) {
                // With mandatory sign-in and no active session, construction itself starts the
                // login page request.
                launchWebLogin();
            }
            telemetry.setParam("asdk_state", "logged_out");
            telemetry.finish();
        }
    }

    /**
     * Used for determining if this instance of AccountManager is ready
     * @return true if ready, false if not
     * @publicapi
     */
    public static boolean isReady() {
        return sReady;
    }

    /**
     * Obtain the singleton instance of Yahoo accounts manager given
     * the application context.
     *
     * @param context   application context
     * @return Yahoo accounts manager.
     * @publicapi
     */
    public static synchronized SsoAccountManager getInstance(Context context) {
        // Only the application context is kept below, so an Activity passed here is never held by
        // the singleton.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (sInstance == null) {
            // Prevent leaking activity context.
            Context appContext = context.getApplicationContext();
            DefaultNetworkApi networkChecker = new DefaultNetworkApi(appContext);
            sInstance = new SsoAccountManager(appContext, networkChecker);
        }
        return sInstance;
    }


    /**
     * Get the client app ID used for accounts.
     * @return The client app ID.
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Get the client app version used for accounts.
     * @return The client app version.
     */
    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * Get the client app SDK name used for accounts.
     * @return The client app SDK name.
     */
    public String getSdkName() {
        return mSdkName;
    }

    /**
     * Get the client app SDK version used for accounts.
     * @return The client app SDK version.
     */
    public String getSdkVersion() {
        return mSdkVersion;
    }

    public ProfileCallback getCallback() {
        return mPendingCallback;
    }

    public void clearCallback() {
        this.mPendingCallback = null;
    }

    public ResponseListener getActiveTask() {
        return mActiveTask;
    }

    /**
     * Clears all stale cookies on setup.
     */
    private void clearStaleAccountData() {
        // If a cookie ended up being invalid and saved, clear it out
        if (Utils.isEmptyString(getFcCookie())) {
            // Broadcasting a null value tells other apps the cookie is cleared and closes the
            // matching gate.
            broadcastCookie("fc", null);
        }
        if (Utils.isEmptyString(getFscCookie())) {
            broadcastCookie("fsc", null);
        }
        // Clear cached user data on first launch
        if (isFirstLaunch()) {
            Account[] accounts = getAccountsArray();
            if (!Utils.isEmptyArray(accounts)) {
                for (Account account : accounts) {
                    mAccountManager.setUserData(account, AccountConstants.userDataYCookie, null);
                    mAccountManager.setUserData(account, AccountConstants.userDataTCookie, null);
                    mAccountManager.setUserData(account, AccountConstants.userDataSessionId, null);
                    mAccountManager.setUserData(account, AccountConstants.userDataCrumb, null);
                    mAccountManager.setUserData(account, AccountConstants.userDataExpiry, null);
                }
            }
        }
    }

    /**
     * Launches Web Sign In view.
     */
    private void launchWebLogin() {
        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());
        Uri.Builder uriBuilder = Uri.parse(getWebLoginUrl()).buildUpon()
                .appendQueryParameter(".done", AppBase.getStringValue("HANDOFF_URL"))
                .appendQueryParameter("lang", yahooLocale.getLocaleTag())
                .appendQueryParameter("aembed", "1")
                .appendQueryParameter(".asdk_embedded", "1")
                .appendQueryParameter("appsrc", getAppId())
                .appendQueryParameter("appsrcv", getAppVersion())
                .appendQueryParameter("src", getSdkName())
                .appendQueryParameter("srcv", getSdkVersion())
                .appendQueryParameter("ywa_id", Tracker.getInstance().getAocookie());

        String signInPartner = AppBase.getStringValue("ACCOUNT_SIGNIN_PARTNER");
        // The partner parameter is sent only when one is configured.
        if (!Utils.isEmptyString(signInPartner)) {
            uriBuilder.appendQueryParameter(".partner", signInPartner);
        }

        // Request the login page (method 0 is GET)
        com.android.volley.toolbox.StringRequest request = new CookieRequest(this, 0, uriBuilder.toString(),
                new PrefetchListener(this), new InitErrorListener(this));
        // The request goes onto the shared queue under the "AccountManager" tag.
        request.setShouldCache(true);
        AccountRequestManager.getInstance(mContext).addToRequestQueue(request, "AccountManager");
    }

    /**
     * Get the cookies to be sent in an HTTP header.
     *
     * @return  The cookies in a single string.
     */
    public String getCookieString() {
        // Each non-empty part is followed by the separator, so a non-empty result always ends with
        // it. When B, fc and fsc are all absent, the result is "".
        String bValue = getBCookie();
        String fc = getFcCookie();
        String fsc = getFscCookie();
        StringBuilder sb = new StringBuilder();

        if (!Utils.isEmptyString(bValue)) {
            sb.append(bValue);
            sb.append(AccountConstants.separator);
        }

        if (!Utils.isEmptyString(fc)) {
            sb.append(fc);
            sb.append(AccountConstants.separator);
        }

        if (!Utils.isEmptyString(fsc)) {
            sb.append(fsc);
            sb.append(AccountConstants.separator);
        }

        return sb.toString();
    }

    /**
     * Broadcasts a cookie change to other apps.
     *
     * @param cn     Cookie name
     * @param cv     Cookie value
     */
    private void broadcastCookie(final String cn, final String cv) {
        // A null or empty name broadcasts nothing and leaves both gates untouched.
        if (!Utils.isEmptyString(cn)) {
            // Close the appropriate cookie gate so init setup will wait
            if (Utils.isEmptyString(cv)) {
                if ("fc".equals(cn)) {
                    mColdStartGate.close();
                } else if ("fsc".equals(cn)) {
                    mSetupGate.close();
                }
            }
            // The blocker is the final result receiver of the ordered broadcast, so it runs after
            // every permitted receiver has handled the intent.
            LoginResultReceiver blocker = new LoginResultReceiver(this, cv, cn);

            Bundle extras = new Bundle();
            extras.putString("cn", cn);
            // The "cv" extra is left out for an empty value, so receivers see a missing "cv" as a
            // cleared cookie.
            if (!Utils.isEmptyString(cv)) {
                extras.putString("cv", cv);
            }
            Intent i = new Intent("com.yahoo.android.account.cookie");
            // Only apps holding the shared permission receive it. A null scheduler runs the result
            // receiver on the main thread. The initial result code is -1, with no initial data.
            mContext.sendOrderedBroadcast(
                    i,
                    AccountConstants.amongYahooAppPermission,
                    blocker,
                    null,
                    -1,
                    null,
                    extras);
        }
    }

    /**
     * Open an access session for the user, or returns by account name.
     *
     * @param accountName   account ID of the user
     * @param appId         client app ID
     * @return              user's access session
     * @publicapi
     */
    public AccountSessionApi getOrCreateAccount(String accountName, String appId) {
        if (Utils.isEmptyString(accountName) || Utils.isEmptyString(appId)) {
            throw new IllegalArgumentException("Username or APP ID cannot be null or empty");
        }

        AccountSessionApi newAccount;
        // The lookup and the insert share one lock, so concurrent callers for the same name always
        // get the same session object.
        synchronized (mAccountCache) {
            newAccount = mAccountCache.get(accountName);
            if (newAccount != null) {
                return newAccount;
            }

            newAccount = new AccountSession(this, accountName);
            mAccountCache.put(accountName, newAccount);
        }

        // A fresh session that is not signed in goes through REMOVE. That clears the analytics
        // cookie jar only if this name is the active username.
        if (!newAccount.isSignedIn()) {
            applyCookieJar(CookieJarCommand.REMOVE, accountName, newAccount);
        }
        return newAccount;
    }

    /**
     * Returns the cached session for the account, if any.
     *
     * @param accountName   account ID of the user
     * @return              user's access session, or null
     * @publicapi
     */
    public AccountSessionApi findAccount(String accountName) {
        // Names not in the cache return null; this method never creates a session.
        if(mAccountCache.contains(accountName)) {
            return mAccountCache.get(accountName);
        } else {
            return null;
        }
    }

    /**
     * Open an access session for the user.
     *
     * @param username   account ID of the user
     * @return           user's access session
     * @publicapi
     */
    @Override
    public AccountSessionApi getAccount(String username) {
        // App ID unbound
        return getOrCreateAccount(username, mAppId);
    }

    public AccountSessionApi obtainAccount(String accountName, String appId) {
        // obtainAccount only validates appId; the session is keyed by account name alone, just as
        // in getOrCreateAccount.
        if (Utils.isEmptyString(accountName) || Utils.isEmptyString(appId)) {
            throw new IllegalArgumentException("Username or APP ID cannot be null or empty");
        }

        AccountSessionApi newAccount;
        synchronized (mAccountCache) {
            AccountSessionApi activeAccount = mAccountCache.get(accountName);
            if (activeAccount != null) {
                return activeAccount;
            }

            newAccount = new AccountSession(this, accountName);
            mAccountCache.put(accountName, newAccount);
        }

        if (!newAccount.isSignedIn()) {
            applyCookieJar(CookieJarCommand.REMOVE, accountName, newAccount);
        }
        return newAccount;
    }

    /**
     * Obtain the cookie for user bcookie.
     *
     * @return The cookie string for user's bcookie.
     * @publicapi
     */
    @Override
    public String getBCookie() {
        String value = null;
        // A missing B cookie yields null and logs "asdk_ywa_null_bcookie".
        Cookie cookie = BCookieHelper.getCookie();
        if (cookie == null) {
            AccountUtils.logEvent("asdk_ywa_null_bcookie", false, null);
        } else {
            // Format the B cookie.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The result has the form
            // "B=<value><sep>expires=<date><sep>path=<path><sep>domain=<domain>".
            value = "B=" + cookie.getValue()
                    + AccountConstants.separator + "expires="
                    + formatter.format(cookie.getExpiryDate())
                    + AccountConstants.separator + "path="
                    + cookie.getPath()
                    + AccountConstants.separator + "domain="
                    + cookie.getDomain();

            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("AccountManager", "BCookie received from YI13N");
            }
        }
        return value;
    }

    /**
     * Get the stored fc cookie.
     *
     * @return  the fc cookie, or null if it is not valid
     * @publicapi
     */
    @Override
    public String getFcCookie() {

        // fc lives in the package-named private preferences. Any stored value that fails
        // isCookieValid is reported as null.
        String cookieValue = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getString("fc", "");

        // If the stored cookie is not valid, return null
        if (!AccountUtils.isCookieValid(cookieValue)) {
            return null;
        }
        return cookieValue;
    }

    /**
     * Get the stored fsc cookie.
     *
     * @return  the fsc cookie, or null if it is not valid
     * @publicapi
     */
    @Override
    public String getFscCookie() {
        String cookieValue = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getString("fsc", "");

        // If the stored cookie is not valid, return null
        if (!AccountUtils.isCookieValid(cookieValue)) {
            return null;
        }
        return cookieValue;
    }

    /**
     * Sets one of the cookie values.
     *
     * @param key       Cookie key
     * @param cookieValue     Cookie value
     */
    final void saveCookieValue(String key, String cookieValue) {
        if (!Utils.isEmptyString(key)) {
            // An empty value is still written, which is how a cookie is cleared. A non-empty value
            // that fails validation is dropped without notice.
            if (Utils.isEmptyString(cookieValue) || AccountUtils.isCookieValid(cookieValue)) {
                SharedPreferences sharedPrefernces = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefernces.edit();
                editor.putString(key, cookieValue);
                // commit writes synchronously, so a following read sees the new value.
                editor.commit();
            }
        }
    }

    /**
     * Sets the bcookie value in the analytics cookie jar.
     *
     * @param str B cookie value
     */
    public void setBCookie(String str) {
        if (!Utils.isEmptyString(str)) {
            // only the cookie value after "=" is passed on
            BCookieHelper.registerErrorCallback(AccountUtils.buildCookie("B", str).getValue().split("=", 2)[1], new BCookieListener(this));
        }
    }

    /**
     * @param str fc cookie value
     * @publicapi
     */
    public void setFcCookie(String str) {
        saveCookieValue("fc", str);
    }

    /**
     * @param str fsc cookie value
     * @publicapi
     */
    public void setFscCookie(String str) {
        saveCookieValue("fsc", str);
    }

    /**
     * Log out the given account from the client app and remove its cookies from the cookie jar.
     *
     * @param yidString    Account ID
     * @param appId        Client app ID
     * @param account      User access session
     */
    private void signOutAccount(String yidString, String appId, AccountSessionApi account) {
        // Clear the active account if it is the one being signed out
        if (Utils.objectsEqual(getSessionId(), account.getAccountName())) {
            setActiveAccount("");
            clearLoginState();
        }

        // Log out the account.
        account.logoutApp(true, appId);
        // Passing false adds the yid to the "zt" list. isNotFlagged then returns false, and zero
        // tap login skips this account until setFlagged(yid, true) is called.
        setFlagged(account.getYid(), false);
        // REMOVE resets the analytics cookie jar only if this yid is still the active username.
        applyCookieJar(CookieJarCommand.REMOVE, yidString, account);
    }

    /**
     * Sign out given account from the client app.
     *
     * @param yidString Yahoo ID of the user
     * @param isEnabled true if the sign out was user initiated
     * @publicapi
     */
    @Override
    public void setEnabled(String yidString, boolean isEnabled) {
        // App ID unbound
        signOutUser(yidString, mAppId, isEnabled);
    }

    /**
     * Sign out the given client app ID with given Yahoo account.
     *
     * @param yidString Yahoo ID
     * @param appId     Client app ID to be signed out
     * @param fromUser  true if the sign out was user initiated
     * @publicapi
     */
    public void signOutUser(String yidString, String appId, final boolean fromUser) {
        // Error code 1 marks a user-initiated sign-out and 100 any other.
        if(!Utils.isEmptyString(yidString) && !Utils.isEmptyString(appId)) {
            if(fromUser) {
                signOutWithError(yidString,  appId, 1);
            } else {
                signOutWithError(yidString,  appId, 100);
            }
        }
    }

    /**
     * Sign out the given client app ID with given Yahoo account.
     * with errorCode
     *
     * @param yidString Yahoo ID
     * @param appId     Client app ID to be signed out
     * @param error     Error code to be tracked
     * @publicapi
     */
    public void signOutWithError(final String yidString, String appId, int error) {
        // An empty app id falls back to this app's id.
        if (Utils.isEmptyString(appId)) {
            appId = mAppId;
        }
        if(signOutInternal(yidString, appId)) {

            ParamMap outcomeParams = new ParamMap();
            outcomeParams.putParam("a_method", "signout_app");
            outcomeParams.putParam("a_err", error);
            // Only error code 1 is logged as a successful sign-out.
            if(error == 1) {
                AccountUtils.logEvent("asdk_signout", true, outcomeParams);
            }else {
                AccountUtils.logEvent("asdk_signout", false, outcomeParams);
            }
        }
    }

    private boolean signOutInternal(String yidString, String appId) {
        AccountSessionApi account = null;
        try {
            // Returns false only when obtainAccount rejects an empty name or app id.
            account = obtainAccount(yidString, appId);
        } catch (IllegalArgumentException e) {
            return false;
        }
        signOutAccount(yidString, appId, account);
        return true;
    }

    /**
     * Create an access session with the specified Yahoo account
     * for the given client app ID.
     *
     * @param yidString      Yahoo ID of the user to sign in
     * @param appId          Client app ID
     * @param token          Login token
     * @param getAccountInfo Whether to log in without an app ID
     * @param runner         Login task that may be cancelled
     * @return               Status of the login
     * @publicapi
     */

    public LoginStatus loginForAccount(String yidString, String appId, String token, boolean getAccountInfo, final LoginRunner runner) throws AccountException {
        AccountSessionApi mergeAccount = getAccount(yidString);
        // An account holding only a legacy token is migrated before login. A failed exchange is
        // logged at warn level and login still proceeds.
        boolean needMergeToken = Utils.isEmptyString(mergeAccount.getToken());
        if (needMergeToken &&
                !Utils.isEmptyString(mergeAccount.getProviderToken())) {
            try {
                mergeAccount.exchangeToken(mergeAccount.getUsername());
            } catch (AccountException e) {
                if (AppLog.level <= Log.WARN) {
                    AppLog.warn("AccountManager", "Migration failed. account=" + mergeAccount.getAccountName()
                            + ", errorCode=" + e.getErrorCode() + ", errorMessag=" + e.getErrorMessage());
                }
            }
        }

        // If the login task was cancelled or interrupted at any point, fail and return the login state.
        if (runner != null && runner.wasCancelled()) {
            return LoginStatus.FAILURE;
        }

        AccountSessionApi account;
        try {
            account = getAccount(yidString);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        // Without an app id, login is attempted only when getAccountInfo is true.
        if (Utils.isEmptyString(appId) && !getAccountInfo)  {
            return LoginStatus.FAILURE;
        }	else {
            LoginStatus status = account.login(yidString, appId, token, runner);
            // Update the YI13N cookie jar, or clear it if the login failed
            if (status != LoginStatus.SUCCESS && status != LoginStatus.SCRUMB_FETCH) {
                applyCookieJar(CookieJarCommand.REMOVE, account.getYid(), account);
            } else {
                applyCookieJar(CookieJarCommand.UPDATE, account.getYid(), account);
            }
            return status;
        }
    }

    /**
     * Creates and registers a logged in account session using slcc token
     *
     * @param slcc     SLCC token
     * @param slccLoginTask   Login task that may be cancelled
     * @return the account name on success, otherwise null
     */
    public String loginWithSlcc(String slcc, SignInTask slccLoginTask) throws AccountException {
        if (Utils.isEmptyString(slcc)) {
            throw new IllegalArgumentException("slcc can not be empty");
        }

        if(slccLoginTask == null) {
            throw new IllegalArgumentException("slccLoginTask can not be null");
        }

        // Cancellation is checked before and after each network step. After the session exists, a
        // cancel also removes its account state.
        if (slccLoginTask.isCancelled()) {
            return null;
        }
        AccountSessionApi account = null;
        try {
            account = getAccount(slcc);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        AccountSession slccAccount = account.createSession(slcc);
        if (slccLoginTask.isCancelled()) {
            if (slccAccount != null) {
                clearAccountState(slccAccount.getYid());
            }
            return null;
        }

        if (slccAccount != null) {
            LoginStatus loginStatus = slccAccount.login(null, null, null, null);
            if (slccLoginTask.isCancelled()) {
                clearAccountState(slccAccount.getYid());
            } else {
                if (LoginStatus.SUCCESS.equals(loginStatus) || LoginStatus.SCRUMB_FETCH.equals(loginStatus)) {
                    return slccAccount.getYid();
                }
            }
        }
        return null;
    }

    /**
     * applyCookieJar internal command code.
     */
    private static class CookieJarCommand {
        /**
         * CookieRefreshThread passes the literals 1 and 2, so the numbers must not change.
         */
        static final int UPDATE = 0;
        static final int SIGN_IN_RENEW = 1;
        static final int REMOVE = 2;
    }

    /**
     * Puts the current Yahoo account of the given ID
     * into the Yi13n cookie jar. Used when re-signing in or injecting a new
     * account into the app.
     *
     * @param command   General code to tell us what kind of action this is.
     * @param yahooId   Yahoo ID.
     * @param account   User access session
     */
    void applyCookieJar(int command,
                                final String yahooId,
                                final AccountSessionApi account) {
        if (account == null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", "Unable to set YI13N cookie jar: the IAccount object is null.");
            }
        } else {
            String Y = account.getPrimaryCookie();
            String T = account.getSecondaryCookie();

            // UPDATE and SIGN_IN_RENEW need both the Y and T cookies and return silently without
            // either. REMOVE ignores the cookies.
            if (command != CookieJarCommand.REMOVE) {
                if (Utils.isEmptyString(Y)) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("AccountManager", "Unable to set YI13N cookie jar: the Y cookie is either null or empty.");
                    }
                    return;
                } else if (Utils.isEmptyString(T)) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("AccountManager", "Unable to set YI13N cookie jar: the T cookie is either null or empty.");
                    }
                    return;
                }
            }
            else {
                Y = null;
                T = null;
            }

            if (Utils.isEmptyString(yahooId)) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("AccountManager", "Unable to set YI13N cookie jar: the yahooId is either null or empty.");
                }
            } else {

                final String activeAccount = getActiveUsername();

                switch (command) {
                    case CookieJarCommand.UPDATE:
                        if (!Utils.isEmptyString(Y) && !Utils.isEmptyString(T)) {
                            setActiveUsername(yahooId);
                            updateCookieJar(Y, T, "NEW COOKIE");
                        }
                        break;
                    case CookieJarCommand.REMOVE:
                        // Removing an account that is not the active one leaves the cookie jar
                        // untouched.
                        if (yahooId.equals(activeAccount)) {
                            setActiveUsername(null);
                            resetCookieJar();
                        }
                        break;
                    case CookieJarCommand.SIGN_IN_RENEW:
                        // A renew only refreshes the jar for the account that is already active.
                        if (yahooId.equals(activeAccount) &&
                                !Utils.isEmptyString(Y) && !Utils.isEmptyString(T)) {
                            updateCookieJar(Y, T, "RENEW COOKIE");
                        }
                        break;
                }
            }
        }
    }

    /**
     * @return The currently active account ID for this applications session.
     */
    private String getActiveUsername() {
        return activeUsername;
    }

    private void setActiveUsername(String activeUsername) {
        this.activeUsername = activeUsername;
    }

    /**
     * Updates Yi13n.
     * @param Y Y cookie value.
     * @param T T cookie value.
     * @param cookieUpdateType Cookie update type.
     */
    private void updateCookieJar(String Y, String T, String cookieUpdateType) {
        // Keep only the values after "=".
        if (!Utils.isEmptyString(Y)) {
            // Only the part after the first "=" is passed on, so "Y=v=1" becomes "v=1". A
            // non-empty value without '=' throws ArrayIndexOutOfBoundsException.
            Y = Y.split("=", 2)[1];
        }
        if (!Utils.isEmptyString(T)) {
            T = T.split("=", 2)[1];
        }
        BCookieHelper.setGlobalParam("Y", Y);
        BCookieHelper.setGlobalParam("T", T);
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("AccountManager", "Updated Cookie Jar for type [ " + cookieUpdateType + "] for account [" + getActiveUsername() + "].");
        }
    }

    /**
     * Resets Yi13n Cookie Jar.
     */
    private void resetCookieJar() {
        BCookieHelper.setGlobalParam("Y", null);
        BCookieHelper.setGlobalParam("T", null);
        if (AppLog.level <= Log.DEBUG) {
            AppLog.debug("AccountManager", "Reset Cookie Jar");
        }
    }

    /**
     * Get all accounts registered on this device.
     *
     * @return session set for all accounts on this device, or null if there are none
     * @publicapi
     */
    public Set<AccountSessionApi> getAllAccounts() {
        HashSet<AccountSessionApi> allAccounts = null;

        // The result is null rather than an empty set when the device has no accounts. Each name
        // goes through getAccount, so this also creates and caches sessions.
        Account[] accounts = getAccountsArray();
        if(!Utils.isEmptyArray(accounts)) {
            allAccounts = new HashSet<AccountSessionApi>();
            for(Account account : accounts) {
                allAccounts.add(getAccount(account.name));
            }
            if(allAccounts.size() <= 0) { allAccounts = null; }
        }

        return allAccounts;
    }

    /**
     * Get all Y! accounts registered on the device.
     * @return The Yahoo accounts.
     */
    private Account[] getAccountsArray() {
        return  mAccountManager.getAccountsByType(AccountConstants.accountType);
    }

    /**
     * Returns a count of all signed in User accounts.
     * @return int represents a count of all signed in User accounts.
     */
    public int getAccountCount() {
        Account[] accounts = getAccountsArray();

        // A null array from the account manager counts as zero.
        return (accounts != null ? accounts.length : 0);
    }

    /**
     * Returns the set of all user account names.
     * @return A Set<String> representing account names, or null if there are no accounts.
     */
    public Set<String> getAllUsernames() {
        Set<String> users = null;

        Set<AccountSessionApi> accounts = getAllAccounts();
        if(!Utils.isEmptyCollection(accounts)) {
            users = new HashSet<String>();
            for(AccountSessionApi account : accounts) {
                users.add(account.getAccountName());
            }
        }

        return users;
    }

    /**
     * Gets Cookies by user.
     * @return A mapping of List<String> representing cookies and their associated user accounts keyed by account
     * name.
     */
    public Map<String, List<String>> getCookiesByUser() {
        // The map is null when there are no accounts at all. It is empty when accounts exist but
        // none is bound to this app id with both cookies present.
        Map<String, List<String>> userCookiesMap = null;

        Set<AccountSessionApi> accounts = getAllAccounts();
        if(!Utils.isEmptyCollection(accounts)) {
            userCookiesMap = new HashMap<String, List<String>>();
            for(AccountSessionApi account : accounts) {
                if(account.getAppIds().contains(mAppId)) {
                    List<String> userCookies = new ArrayList<String>();
                    if (!Utils.isEmptyString(account.getPrimaryCookie()) &&
                            !Utils.isEmptyString(account.getSecondaryCookie())) {
                        userCookies.add(account.getPrimaryCookie());
                        userCookies.add(account.getSecondaryCookie());
                        userCookiesMap.put(account.getAccountName(), userCookies);
                    }
                }
            }
        }

        return userCookiesMap;
    }

    /**
     * Returns the names of the accounts that have both cookies for this app.
     * @return A Set<String> of account names.
     */
    public Set<String> getUsernamesWithCookies() {
        Map<String, List<String>> accountCookieMap = getCookiesByUser();
        // Never null: no qualifying accounts gives a new empty set.
        return !Utils.isEmptyMap(accountCookieMap) ? accountCookieMap.keySet() : new HashSet<String>();
    }

    /**
     * @return Name of the active account,
     * OR null if the user is signed out.
     */
    @Override
    public String getSessionId() {
        String sessionId = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getString("username", "");
        if (!Utils.isEmptyString(sessionId)) {
            // A stored name with no matching device account is cleared through
            // setActiveAccount(""). That also resets the cookie jar.
            Account account = AccountUtils.findAccount(mContext, sessionId);
            // The stored account no longer exists
            if (account == null) {
                setActiveAccount("");
            } else {
                // Reading the session id also syncs the in-memory active username.
                setActiveUsername(account.name);
                return account.name;
            }
        }

        return null;
    }

    /**
     * Is the account flagged?
     * @param username  For the currently logged in user
     * @return true, if the user is not flagged.
     * @publicapi
     */
    public boolean isNotFlagged(String username) {
        if (Utils.isEmptyString(username)) {
            return true;
        } else {
            List<String> blackList = new ArrayList<String>();
            try {
                // "zt" holds flagged usernames joined by ';'.
                String blackListString = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getString("zt", null);
                if (!Utils.isEmptyString(blackListString)) {
                    blackList = new ArrayList<String>(Arrays.asList(StringUtils.split(blackListString, ';')));
                }
            } catch (ClassCastException e) {
                // A value of the wrong type was stored; discard it.
                mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).edit().remove("zt").commit();

                // A value of the wrong type counts as flagged for this call.
                return false;
            }

            return !blackList.contains(username);
        }
    }

    /**
     * Flags an account.
     * @param username Username of account to flag.
     * @param flag False to flag, true to clear the flag.
     * @publicapi
     */
    public void setFlagged(String username, boolean flag) {
        if (!Utils.isEmptyString(username)) {
            // Rules: flag == false adds the name and flag == true removes it. The list is
            // rewritten only when it changes. HashSet order means the stored order is not kept.
            Set<String> blackList = new HashSet<String>();
            String blackListString;
            try {
                blackListString = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getString("zt", null);
            } catch (ClassCastException e) {
                // A value of the wrong type was stored; discard it.
                mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).edit().remove("zt").commit();

                // After a type error the key is removed and the requested change is not applied.
                return;
            }

            if (!Utils.isEmptyString(blackListString)) {
                blackList = new HashSet<String>(Arrays.asList(StringUtils.split(blackListString, ';')));
            }

            boolean dirty = false;

            if (!flag) {
                if (!blackList.contains(username)) {
                    blackList.add(username);
                    dirty = true;
                }
            } else {
                if (blackList.contains(username)) {
                    blackList.remove(username);
                    dirty = true;
                }
            }

            if (dirty) {
                mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).edit().putString("zt", Utils.join(
                        new ArrayList<String>(blackList),
                        ';'
                )).commit();
            }
        }
    }

    /**
     * Sets the active account.
     * @param yid user identifier
     * @publicapi
     */
    public void setActiveAccount(String yid) {
        // Snoopy.start() runs first, before the cookie jar is updated or reset.
        Snoopy.start();
        if(!Utils.isEmptyString(yid)) {
            setActiveUsername(yid);
            AccountSessionApi account = getAccount(yid);
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("AccountManager", "Update YI13N cookie jar: the active account had changed.");
            }
            updateCookieJar(account.getPrimaryCookie(), account.getSecondaryCookie(), "ACTIVE ACCOUNT CHANGE");
        } else {
            // No active account: reset the cookie jar.
            setActiveUsername(null);
            resetCookieJar();
        }
        // Store the active account information to SharedPreference
        Account accountToSet = AccountUtils.findAccount(mContext, yid);
        String sessionID=  accountToSet != null ? accountToSet.name : null;
        mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE)
                .edit()
                .putString("username", sessionID)
                .commit();
    }

    /**
     * Reset all account data in the session for this user.
     * @param yahooId Yahoo ID.
     * @publicapi
     */
    public void clearAccountState(String yahooId) {
        AccountSessionApi account = getAccount(yahooId);
        account.removeAccount();
    }

    /**
     * Reset all account data in the session for this user.
     * And track its operator error
     * @param yahooId Yahoo ID.
     * @publicapi
     */
    public void signOutDevice(String yahooId) {
        // Sign-out comes first, because signOutInternal needs the session that removeAccount then
        // clears.
        if(signOutInternal(yahooId, mAppId)) {
            clearAccountState(yahooId);
            ParamMap outcomeParams = new ParamMap();
            outcomeParams.putParam("a_method", "signout_device");
            outcomeParams.putParam("a_err", 1);
            AccountUtils.logEvent("asdk_signout", true, outcomeParams);
        }
    }

    /**
     * Launches SwapView for sign in.
     * @param activity  Calling activity.
     * @param yidString Preferred account to use.
     * @publicapi
     */
    public void startSignIn(Activity activity, String yidString) {
        launchSignIn(activity, yidString, null);
    }

    /**
     * Launches SwapView for sign in.
     * @param activity          Calling activity.
     * @param username          Preferred account to use.
     * @param whitelistedYids   Whitelisted yids.
     * @publicapi
     */
    public void launchSignIn(Activity activity, String username, Collection<String> whitelistedYids) {
        boolean launchSwap = false;
        Set<AccountSessionApi> allAccounts = SsoAccountManager.getInstance(mContext).getAllAccounts();
        AccountFilter filter = new AccountFilter(whitelistedYids);
        filter.removeFilteredAccounts(allAccounts);

        // Swap opens when no account is preferred and filtered accounts remain. It also opens when
        // the preferred account has only a legacy token and must be reverified. Everything else
        // goes to the web sign-in page.
        if (Utils.isEmptyString(username)) {
            if (!Utils.isEmptyCollection(allAccounts)) {
                launchSwap = true;
            }
        } else {
            // Reverify an account that only has the legacy token
            AccountSessionApi account = getAccount(username);
            if (Utils.isEmptyString(account.getToken()) &&
                    !Utils.isEmptyString(account.getProviderToken())) {
                launchSwap = true;
            }
        }

        if(launchSwap) {
            Intent intent = new Intent(activity, SSOActivity.class);
            intent.putExtra("account_yid", username);
            intent.putExtra("notify_listener", true);
            if(filter != null){
                filter.putIntoIntent(intent);
            }
            // Every sign-in, reverify and upgrade screen uses request code 921, so callers tell
            // them apart by result extras rather than by code.
            activity.startActivityForResult(intent, 921);

        } else {
            Intent webLoginIntent = new Intent(mContext, SignInWebActivity.class);
            webLoginIntent.putExtra("intent_para_bcookie", getBCookie());
            webLoginIntent.putExtra("intent_para_fscookie", getFscCookie());
            webLoginIntent.putExtra("intent_para_fcookie", getFcCookie());
            webLoginIntent.putExtra("signin_uri", getWebLoginUrl());
            webLoginIntent.putExtra("signin_method", "signin");
            webLoginIntent.putExtra("notify_listener", true);
            activity.startActivityForResult(webLoginIntent, 921);
        }
    }

    /**
     * Notifies the SDK that the calling activity wants to receive
     * login state notifications.
     * @param callback  Callback to be fired on state change.
     * @publicapi
     */
    @Override
    public void setListener(SignInCallback callback) {
        if(callback != null) {
            // Network type -1 means no connection. Error 4 is reported for airplane mode and error
            // 3 otherwise, and no login is attempted.
            if (mNetworkChecker.getConnectionType(mContext, false) == -1) {
                if (mNetworkChecker.isAvailable(mContext)) {
                    Resources res = mContext.getResources();
                    callback.onError(4,
                            res.getString(Strings.account_login_airplane_mode));
                } else {
                    Resources res = mContext.getResources();
                    callback.onError(3,
                            res.getString(Strings.account_no_internet_connection));
                }
                return;
            }
        }

        boolean needZeroTapLogin = false;
        AccountSessionApi activeAccount = null;

        if(callback != null) {
            SsoAccountManager accountManager = SsoAccountManager.getInstance(mContext);
            Set<AccountSessionApi> allAccounts = accountManager.getAllAccounts();
            String activeUsername = getSessionId();
            // Only one accounts on phone
            if(allAccounts != null && allAccounts.size() == 1) {
                // Get the only account
                activeAccount = allAccounts.iterator().next();
                // Present account not flagged
                boolean isNotFlagged = isNotFlagged(activeAccount.getYid());
                // No current active account mean user not presently logged in
                needZeroTapLogin = isNotFlagged &&
                        Utils.isEmptyString(activeUsername) &&
                        isAccountUsable(activeAccount);
            }
        }

        // Trigger zeroTap login here(headless)
        if(needZeroTapLogin) {
            LoginController loginController = new LoginController(mContext);
            ForwardingCallback authCallback = new ForwardingCallback(this, callback);
            ZeroTapRequest request = new ZeroTapRequest(activeAccount.getUsername(),
                    null, null, true,
                    true, "signin_zerotap", mZeroTapConfig);
            loginController.loginWithCallback(request, authCallback, new ZeroTapErrorListener(this));
        } else if (callback != null) {
            callback.onError(1, null);
        }
    }

    /**
     * Begins zero tap login, or launches the sign-in view.
     * @param activity       The calling activity.
     * @param primaryAccount Preferred account (not used).
     * @param balletBox      Account names to show (not used).
     * @param callback       Callback for the zero tap login.
     * @publicapi
     */
    @Override
    public void login(Activity activity, final String primaryAccount, Collection<String> balletBox, ProfileCallback callback) {
        // Save the auth callback object
        mPendingCallback = callback;
        // Check internet connection
        boolean networkStatus = mNetworkChecker.getConnectionType(mContext, false) != -1;
        boolean needZeroTapLogin = false;
        AccountSessionApi activeAccount = null;

        if(networkStatus){
            activeAccount = getZeroTapAccount();
            // An eligible account is present
            needZeroTapLogin = activeAccount != null;
            // A login task is already running for this account
            if(needZeroTapLogin && (mZeroTapLoginTasks.get(activeAccount.getUsername()) != null)) {
                return;
            }
        }

        // Trigger zeroTap login here(headless)
        if(needZeroTapLogin) {
            LoginController loginController = new LoginController(mContext);
            mZeroTapLoginTasks.put(activeAccount.getUsername(), loginController);
            ZeroTapRequest request = new ZeroTapRequest(activeAccount.getUsername(),
                    null, null, true,
                    true, "signin_zerotap", mZeroTapConfig);
            AuthCallback authCallback = new AuthCallback(this, callback, activeAccount, activity);
            loginController.login(request, authCallback);
        }  else {
            // No network or no eligible account falls back to the sign-in view with no preferred
            // account.
            startSignIn(activity, null);
        }
    }

    /**
     * Launches the reverify view
     * @param upgradeInfo Upgrade info
     * @param activity    Calling activity
     */
    void launchReverify(String upgradeInfo, Activity activity) {
        Intent intent = new Intent(activity, SSOActivity.class);
        intent.putExtra("need_reverify", true);
        intent.putExtra("upgrade_info", upgradeInfo);
        activity.startActivityForResult(intent, 921);
    }

    /**
     * Launches the upgrade view
     * @param upgradeInfo Upgrade info
     * @param activity    Calling activity
     */
    void launchUpgrade(String upgradeInfo, Activity activity) {
        Intent intent = new Intent(activity, SSOActivity.class);
        intent.putExtra("need_upgrade", true);
        intent.putExtra("upgrade_info", upgradeInfo);
        activity.startActivityForResult(intent, 921);
    }

    /**
     * Checks for a zeroTap eligible account.
     * @return The active account if present is eligible, null otherwise.
     */
    private AccountSessionApi getZeroTapAccount() {
        SsoAccountManager accountManager = SsoAccountManager.getInstance(mContext);
        Set<AccountSessionApi> allAccounts = accountManager.getAllAccounts();
        String activeUsername = getSessionId();
        // Only one accounts on phone
        if(allAccounts != null && allAccounts.size() == 1 && Utils.isEmptyString(activeUsername)) {
            AccountSessionApi activeAccount = allAccounts.iterator().next();
            //Account is usable also not flagged
            if(isAccountUsable(activeAccount) && isNotFlagged(activeAccount.getYid())) {
                return activeAccount;
            }
        }
        return null;
    }

    public void removeZeroTapTask(String username) {
        mZeroTapLoginTasks.remove(username);
    }

    /**
     * Clears the active sign-in task.
     */
    public void clearSignInTask() {
        mActiveTask = null;
    }

    /**
     * Gets whether this is the first execution of the SDK launching code and flips the bit for future checks.
     * @return true if first launch, otherwise false
     */
    private boolean isFirstLaunch() {
        // Missing key means first launch; the bit is cleared immediately, so this returns true at
        // most once per app data.
        boolean result = mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).getBoolean("first_launch", true);
        if (result) {
            mContext.getSharedPreferences(Utils.getAppPackageName(), Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit();
        }
        return result;
    }

    /**
     * Usable account means {@link LoginStatus} not equal to {@link LoginStatus#FAILURE} and
     * {@link LoginStatus#SECOND_CHALLENGE}
     */
    private boolean isAccountUsable(AccountSessionApi account) {
        LoginStatus state = account.getState();
        // Any other state, including states not listed here, counts as usable.
        return state != LoginStatus.FAILURE && state != LoginStatus.SECOND_CHALLENGE;
    }

    /**
     * Sets B, fc and fsc cookies and broadcasts to listeners
     * (for keeping other SDKs in sync, if needed)
     */
    public void setCookies(String bCookie, String Y, String T) {
        setBCookie(bCookie);
        // Empty Y or T is skipped entirely, so this method never clears a cookie or closes a gate.
        // Each value is saved before it is broadcast.
        if (!Utils.isEmptyString(Y)) {
            saveCookieValue("fc", Y);
            broadcastCookie("fc", Y);
        }
        if (!Utils.isEmptyString(T)) {
            saveCookieValue("fsc", T);
            broadcastCookie("fsc", T);
        }
    }

    /**
     * Passes the AO cookie value to the analytics cookie jar.
     */
    final void setAoCookie(String str) {
        // Requires the built AO cookie value to contain '='; only the part after the first "=" is
        // used.
        BCookieHelper.removeGlobalParam(AccountUtils.buildCookie("AO", str).getValue().split("=", 2)[1]);
    }

    /**
     * Returns the memory store.
     * @return internal AccountStore
     * @publicapi
     */
    public AccountStore getAccountStore() {
        return mAccountStore;
    }

    /*
     * Clears the account store and the cached token.
     */
    public void clearLoginState() {
        // The account store and the cached token are cleared together whenever the active account
        // is signed out.
        mAccountStore.clear();
        mCachedToken = null;
    }

    public StringTransformer getCallbackConfig() {
        return mZeroTapConfig;
    }

    public static ViewSource getDelegate() {
        return sLoginDelegate;
    }


}
