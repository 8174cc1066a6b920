package com.yahoo.mobile.client.share.account;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.account.response.InvalidResponseException;
import com.yahoo.mobile.client.share.account.response.JsonHelper;
import com.yahoo.mobile.client.share.account.response.ProfileResponse;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.TelemetrySession;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.http.NetworkException;
import com.yahoo.mobile.client.share.util.StringUtils;
import com.yahoo.mobile.client.share.util.Utils;

/**
 * Account Session represents all info related to an account. On construction, an {@code AccountSession} reuses the
 * Android account with the given name if one exists, otherwise it creates a new {@code Account} object for it.
 * <p>
 * All loads and saves from this class are reflected in AccountManager, for those APIs that want to get data directly.
 * Reads are cached in a {@code Map<String,String>}.
 */
public final class AccountSession implements AccountSessionApi {

    /**
     * Signed in related info of this {@code AccountSession} i.e. cookies are present.
     */
    private boolean signedIn;

    /**
     * Flag for whether this {@link AccountSession} has been initialized.
     */
    private boolean initialized;

    /**
     * An instance of {@link SsoAccountManager}.
     */
    final SsoAccountManager manager;

    /**
     * Underlying reference to Android Account object that this session will track.
     */
    volatile Account account;

    /**
     * Internal cache for reading from AccountManager.
     */
    private HashMap<String, String> userDataCache;

    /**
     * Helper object to fetch authentication tokens from Mobile services.
     */
    private AccountTokenFetcher sessionHelper;


    /**
     * @param inManager the {@link SsoAccountManager} that owns this session.
     * @param accountName name of the {@link Account} to track.
     */
    public AccountSession(final SsoAccountManager inManager, final String accountName) {
        this.manager = inManager;
        this.userDataCache = new HashMap<String, String>(20);
        // Reuse the existing Android account with this name, if there is one.
        this.account = AccountUtils.findAccount(inManager.mContext, accountName);
        // A new Account is only tracked here. It reaches AccountManager only through addAccount.
        if (account == null) {
            this.account = new Account(accountName, AccountConstants.accountType);
        }
        // Initialize creates session helper.
        this.initOnce();
    }

    /**
     * AccountManager built-in storage for providing data backend for SSO account data.
     * Clears the local cache and broadcasts the change.
     */
    private void storeUserData(Account targetAccount, final String key, final String value) {
        // A null target means the tracked account.
        if (targetAccount == null) {
            targetAccount = account;
        }
        if (account != null) {
            // update AccountManager storage
            manager.mAccountManager.setUserData(targetAccount, key, value);
            // invalidate cache data
            manager.mAccountCache.remove(getYid());
            // Every write drops the whole read cache, not just this key, so later reads go back to
            // AccountManager.
            synchronized (userDataCache) {
                userDataCache.clear();
            }

            // Holders of the permission are told which account changed. The account name is sent
            // under "yid".
            Intent intent = new Intent(AccountChangedReceiver.accountModifiedPermission);
            intent.putExtra("yid", targetAccount.name);
            manager.mContext.sendBroadcast(intent, AccountConstants.amongYahooAppPermission);
        } else if (AppLog.level <= Log.ERROR) {
            AppLog.error("AccountManager", "Data could not be updated as account does not exist");
        }
    }

    /**
     * Adds the tracked {@link Account} to the {@link android.accounts.AccountManager} and marks it initialized.
     */
    public void addAccount() {
        // The account is added only while the session is not removed and no Android account with
        // this name is found.
        if (account == null || AccountUtils.findAccount(manager.mContext, getAccountName()) != null) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", "Add Account to Android AccountManager failed");
            }
        } else {
            // The state is written only after the account exists in AccountManager, because user
            // data is stored against that account.
            manager.mAccountManager.addAccountExplicitly(account, null, null);
            // Update state after we have managed to persist the account.
            storeUserData(account, "v2_st", LoginStatus.INITIALIZED.name());
        }
    }

    /**
     * User data cache that is clearable.
     */
    private String readUserData(final String key) {
        // An empty cached value counts as a miss, so empty or unset keys are read from
        // AccountManager on every call. On failure the error is logged and the cached value is
        // returned.
        String value;
        synchronized (userDataCache) {
            value = userDataCache.get(key);
            if (Utils.isEmptyString(value) ) {
                try {
                    value = manager.mAccountManager.getUserData(account, key);
                    // Cache result
                    userDataCache.put(key, value);
                } catch (Exception e) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error("AccountManager", "Android AccountManager getUserData failed");
                    }
                }
            }
        }
        return value;
    }

    /**
     * Clears the cached account data held in memory.
     */
    @Override
    public void clearCachedData() {
        // Clear cacheMap
        synchronized (userDataCache) {
            userDataCache.clear();
        }
        // Clear AccountsCache
        manager.mAccountCache.remove(getAccountName());
    }

    /**
     * Clears the stored sign-in info of this account for the given app. If the app is not signed in for this account,
     * it is a no-op.
     *
     * @param clearCookieFlag whether the app id should also be removed from the account
     * @param appid the application id
     */
    @Override
    public void logoutApp(boolean clearCookieFlag, String appid) {
        // Nothing is cleared when this app never signed in on the account, including when no app
        // ids are stored.
        List<String> appIds = getAppIds();
        if( Utils.isEmptyList(appIds) ||  !appIds.contains(appid)){
            return;
        }
        clearSession(appid, clearCookieFlag);
    }

    /**
     * Adds the app id to both lists of app ids stored for this account.
     *
     * @param appid the application ID to add.
     * @return always 1.
     */
    public int addAppId(final String appid) {
        // Both lists are kept in step. Each is stored as a ';'-joined string, so [a, b] is stored
        // as "a;b". An id that is already present causes no write.
        List<String> appIds = getAppIds();
        List<String> appIdList = getAppIdList();
        if (!appIds.contains(appid)) {
            appIds.add(appid);
            storeUserData(account, AccountConstants.appIdsKey, Utils.join(appIds, ';'));
        }
        if (!appIdList.contains(appid)) {
            appIdList.add(appid);
            storeUserData(account, "appids", Utils.join(appIdList, ';'));
        }
        return 1;
    }

    /**
     * Removes app id.
     *
     * @param appid to remove.
     * @return 1 if the app id was in the list of app ids, 0 otherwise.
     */
    public int removeAppId(String appid) {
        List<String> appIds = getAppIds();
        List<String> appIdList = getAppIdList();
        // The return value reflects only the first list. Both lists are rewritten even when the id
        // was absent, which also clears the cache and sends a change broadcast.
        boolean failed = appIds.remove(appid);
        appIdList.remove(appid);
        storeUserData(account, AccountConstants.appIdsKey, Utils.join(appIds, ';'));
        storeUserData(account, "appids", Utils.join(appIdList, ';'));
        return failed ? 1 : 0;
    }

    @Override
	public List<String> getAppIds() {
		List<String> appIdList = new ArrayList<String>();
		String appids = readUserData(AccountConstants.appIdsKey);
		if (!Utils.isEmptyString(appids)) {
			// The copy into ArrayList makes the list mutable. Arrays.asList alone would reject the
			// add and remove calls that addAppId and removeAppId make.
			appIdList = new ArrayList<String>(Arrays.asList(StringUtils.split(appids,
					';')));
		}
		return appIdList;
	}


    /**
     * This has the same format as getAppIds but reads the separate "appids" key.
     */
    private List<String> getAppIdList() {
        List<String> appIdList = new ArrayList<String>();
        String appIds = readUserData("appids");
        if (!Utils.isEmptyString(appIds)) {
            appIdList =
                    new ArrayList<String>(Arrays.asList(StringUtils.split(appIds, ';')));
        }
        return appIdList;
    }

    /**
     * Removes existing account.
     */
    @Override
    public void removeAccount() {
        // The broadcast and the image prefetch run first, because the image URI is stored as user
        // data of the account that is about to be removed.
        if (account != null) {
            Intent intent = new Intent("com.yahoo.android.account.removed");
            intent.putExtra("yid", getAccountName());
            intent.putExtra("appid", manager.mAppId);
            intent.putExtra("img_uri", getImageUri());
            manager.mContext.sendBroadcast(intent, AccountConstants.amongYahooAppPermission);

            // If this is the active account, the active account is set to empty and the login
            // state is cleared.
            if (Utils.objectsEqual(manager.getSessionId(), getAccountName())) {
                // When current active session removed
                manager.setActiveAccount("");
                manager.clearLoginState();
            }
            AccountUtils.prefetchImage(manager.mContext, getImageUri());
            manager.mAccountManager.removeAccount(account, null, null);
            // invalidate cache data
            manager.mAccountCache.clear();
            // A null account marks the session as removed. getAccountName and login read it under
            // the same lock.
            synchronized (this) {
                account = null;
            }
        }
    }

    /**
     * Initializes the session at most once.
     */
    private void initOnce() {
        // This runs only on the first call. signedIn requires both the primary and the secondary
        // cookie to pass the validity check.
        if (!initialized) {
            initialized = true;
            // init for getter
            this.signedIn = !(Utils.isEmptyString(getPrimaryCookie()) || Utils.isEmptyString(getSecondaryCookie()));
            sessionHelper = new AccountTokenFetcher(manager.mSyncManager, manager.mContext, this);
        }
    }

    /**
     * Sets state of a Login session.
     *
     * @param state The state of a session.
     */
    public void setState(LoginStatus state) {
        storeUserData(account, "v2_st", state.name());
    }

    @Override
    public void setUsername(final String username) {
        storeUserData(account, "username", username);
    }

    /**
     * Sets the stored yid.
     * @param yid the Yahoo ID of the account.
     */
    public void setYid(final String yid) {
        storeUserData(account, "yid", yid);
    }

    /**
     * Sets the stored login token.
     * @param token the login token of the account.
     */
    public void setToken(final String token) {
        storeUserData(account, "v2_t", token);
    }

    /**
     * Login to Mobile Auth service with a Yahoo ID and password.
     *
     * @param yid The Yahoo ID for the account.
     * @param password The password of the account that will be used for login.
     * @param login_extra additional info to pass to mobile auth.
     * @param runner A runnable that can be cancelled.
     * @return A {@link LoginStatus} state.
     */
    @Override
    public synchronized LoginStatus login(final String yid, final String password, final String login_extra, LoginRunner runner)
            throws AccountException {
        // Login runs in two passes. With a stored v2_t token it fetches the session cookies.
        // Without one it exchanges the provider token for yid, and on success calls itself again,
        // now taking the token branch.
        boolean hasAccount;
        // A removed session (account is null) is revived only when both yid and password are
        // given. The new Account is not added to AccountManager here.
        if (account == null) {
            if (Utils.isEmptyString(yid) || Utils.isEmptyString(password)) {
                return LoginStatus.FAILURE;
            }
            account = new Account(yid, AccountConstants.accountType);

            initOnce();
        }

        String token = getToken();

        // This is recorded before any write. On cancel, removeAccount is called only when no
        // Android account with this name existed when the login started, so an account that was
        // already there is kept.
        hasAccount = (AccountUtils.findAccount(manager.mContext, this.getAccountName()) != null);

        LoginStatus loginState = LoginStatus.NOT_INITIALIZED;
        if (!Utils.isEmptyString(token)) {
            storeUserData(account, "v2_t", token);
            initialized = true;

            // Cancelled
            if (runner != null && runner.wasCancelled()) {
                if (!hasAccount) {
                    this.removeAccount();
                }
                return LoginStatus.FAILURE;
            }

            // The same readiness flag later chooses between SCRUMB_FETCH and a profile fetch.
            Bundle bundle = sessionHelper.fetchSessionToken(token, SsoAccountManager.isReady());

            // Each value below is stored only when non-empty, so a missing key keeps the
            // previously stored value.
            if (!Utils.isEmptyBundle(bundle)) {
                String tCookie = bundle.getString(AccountConstants.tCookieKey);
                if (!Utils.isEmptyString(tCookie)) {
                    storeUserData(account, AccountConstants.tCookieKey, tCookie);
                }
                String yCookie = bundle.getString(AccountConstants.yCookieKey);
                if (!Utils.isEmptyString(yCookie)) {
                    storeUserData(account, AccountConstants.yCookieKey, yCookie);
                }
                String ssl = bundle.getString(AccountConstants.sslKey);
                if (!Utils.isEmptyString(ssl)) {
                    storeUserData(account, AccountConstants.sslKey, ssl);
                }
                if (!Utils.isEmptyString(bundle.getString(AccountConstants.cookiesKey))) {
                    storeUserData(account, AccountConstants.cookiesKey, bundle.getString(AccountConstants.cookiesKey));
                }

                String bc = bundle.getString("bc");
                String fc = bundle.getString("fc");
                String fsc = bundle.getString("fsc");

                this.manager.setCookies(bc, fc, fsc);

                String ao = bundle.getString("AO");

                this.manager.setAoCookie(ao);

                // The expiry is stored even when absent, so a missing expiry clears the stored
                // one.
                String tokenExpiry = bundle.getString(AccountConstants.tCookieExpiryKey);
                storeUserData(account, AccountConstants.tCookieExpiryKey, tokenExpiry);

                String cookies = bundle.getString("v2_c");
                if (!Utils.isEmptyString(cookies)) {
                }

                String scrumb = bundle.getString("v2_sc");
                if (!Utils.isEmptyString(scrumb)) {
                    this.manager.mCachedToken = scrumb;
                }

                // Handle the 1260 error code
                int errorCode = bundle.getInt("error_code");
                // Error 1260 ends the login after the cookies and tokens above have been stored.
                // The exception carries a JSON string such as
                // {"user_name":"<yid>","url":"<progreg_uri>"}.
                if (errorCode == 1260) {
                    String progReg = bundle.getString("progreg_uri");

                    JSONObject jsonObject = new JSONObject();
                    JsonHelper.put(jsonObject, "user_name", yid);
                    JsonHelper.put(jsonObject, "url", progReg);

                    // throw an error that contains the progreg url
                    throw new AccountException(Objects.requireNonNull(sessionHelper), errorCode, jsonObject.toString());
                }

                // The expiry is also written to the app's own private preferences under "expire".
                // commit writes synchronously.
                SharedPreferences app = manager.mContext.getSharedPreferences(Utils.getAppPackageName(),
                        Context.MODE_PRIVATE);

                // Store expiry time for future use in refresh requests
                app.edit().putString("expire", tokenExpiry).commit();

                // Store list of only successfully logged in appIds / app
                addAppId(manager.mAppId);

                // Cancelled before we place in cache.
                if (runner != null && runner.wasCancelled()) {
                    if (!hasAccount) {
                        this.removeAccount();
                    }
                    // This Login session has been jettisoned
                    return LoginStatus.FAILURE;
                }
                // When ready, login stops at SCRUMB_FETCH with the scrumb from this bundle. It
                // neither fetches the profile nor sets signedIn or the SUCCESS state.
                if (SsoAccountManager.isReady()) {
                    this.manager.mCachedToken = null;

                    if (!Utils.isEmptyBundle(bundle)) {
                        this.manager.mCachedToken = bundle.getString("v2_sc");
                    }

                    return LoginStatus.SCRUMB_FETCH;
                } else {
                    this.fetchProfile();
                    // Cancelled
                    if (runner != null && runner.wasCancelled()) {
                        if (!hasAccount) {
                            this.removeAccount();
                        }
                        return LoginStatus.FAILURE;
                    }
                    // SUCCESS is persisted so that getState reports it to later callers.
                    signedIn = true;
                    setState(LoginStatus.SUCCESS);
                    return LoginStatus.SUCCESS;
                }

            } else {
                return LoginStatus.FAILURE;
            }

        } else {
            if (runner != null && runner.wasCancelled()) {
                if (!hasAccount) {
                    this.removeAccount();
                }
                // This Login session has been jettisoned
                return LoginStatus.FAILURE;
            }

            // A refresh passes a null yid. Without a stored token it therefore ends here with
            // FAILURE.
            if (Utils.isEmptyString(yid)) {
                return LoginStatus.FAILURE;
            }

            boolean isExchanged = exchangeToken(yid);

            // When no exchange happens, the persisted state is returned rather than a new login
            // result.
            loginState = getState();
            if (isExchanged) {
                loginState = login(yid, password, login_extra, runner);
            }
        }
        return loginState;
    }

    /**
     * Exchanges the stored provider token for a {@code v2_t} token for the given yid.
     *
     * @param yid of the new exchanged token to use.
     * @return whether or not the exchange of token was successful.
     */
    @Override
    public boolean exchangeToken(final String yid) throws AccountException {
        // Without a stored provider token this returns false and makes no request.
        String oldToken = getProviderToken();
        if (!Utils.isEmptyString(oldToken)) {
            Bundle bundle = sessionHelper.requestBundle(yid, oldToken, manager.mPendingLogin);
            if (!Utils.isEmptyBundle(bundle)) {
                final String yidValue = bundle.getString("yid");
                // The yid and username are replaced only when the returned yid matches an existing
                // account for the requested yid.
                if (!Utils.isEmptyString(yidValue) && AccountUtils.hasMatchingAccount(manager.mContext, yidValue, yid)) {
                    // State held for the returned yid is cleared before the new values are
                    // written.
                    SsoAccountManager.getInstance(manager.mContext).clearAccountState(yidValue);
                    // Replace yid and username because they may be out of date.
                    setYid(yidValue);
                    setUsername(yid);
                }
            }
            // Success depends only on the bundle holding v2_t, even when the yid check above did
            // not match.
            if (bundle != null && bundle.containsKey("v2_t")) {
                String newToken = bundle.getString("v2_t");
                storeUserData(account, "v2_t", newToken);
                // Invalidate cache.
                manager.mAccountCache.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an {@link AccountSession} for the given yid.
     *
     * @param yid of the {@link Account}
     * @return resulting {@link AccountSession}.
     */
    @Override
    public AccountSession createSession(final String yid) throws AccountException {
        return sessionHelper.fetchLoginToken(yid);
    }

    /**
     * Clears the stored sign-in data of this account and resets its state to initialized.
     *
     * @param appid The app id to logout.
     * @param clearCookieFlag Used to indicate whether the app id should also be removed.
     */
    private void clearSession(final String appid, boolean clearCookieFlag) {
        // Holds the manager-wide lock, so the clear, the state reset and the app id removal happen
        // as one step for other holders of sLock.
        synchronized (SsoAccountManager.sLock) {
            clearUserData();
            setState(LoginStatus.INITIALIZED);
            if (clearCookieFlag) {
                removeAppId(appid);
            }
            signedIn = false;
        }
    }

    /**
     * Clears stored cookies and expiry time of this account.
     */
    private void clearUserData() {
        // Only clear once the session has been initialized
        if (initialized) {
            // Only the keys read by the cookie getters, getCookies and getExpireTime are cleared.
            // v2_t, v2_st and the app id lists stay, so a later login can reuse the stored token.
            storeUserData(account, AccountConstants.yCookieKey, null);
            storeUserData(account, AccountConstants.tCookieKey, null);
            storeUserData(account, AccountConstants.sslKey, null);
            storeUserData(account, AccountConstants.tCookieExpiryKey, null);
            // Cookies.
            storeUserData(account, AccountConstants.cookiesKey, null);
        }
    }

    /**
     * @return cached slcc value.
     */
    public String getSlccValue() {
        return readUserData("v2_slcc");
    }

    /**
     * MobileV2 sign in states implementation.
     */
    @Override
    public LoginStatus getState() {
        // Stored values must be LoginStatus constant names, as written by setState. Any other
        // value makes valueOf throw IllegalArgumentException.
        String state = readUserData("v2_st");
        return Utils.isEmptyString(state) ? LoginStatus.NOT_INITIALIZED : LoginStatus
                .valueOf(state);
    }

    /**
     * Get whether app id is signed in.
     *
     * @return whether or not current app is signed in.
     */
    @Override
    public boolean isSignedIn() {
        // Both the in-memory flag and this app's id are required.
        return signedIn && hasAppId(manager.mAppId);
    }

    /**
     * Determines whether or not an {@link AccountSession} contains an {@code appid}.
     */
    private boolean hasAppId(final String appId) {
        return getAppIds().contains(appId);
    }

    /**
     * Retrieves cached token from {@link android.accounts.AccountManager}.
     */
    @Override
    public String getToken() {
        return readUserData("v2_t");
    }

    /**
     * Retrieves cached token used to login the very first time from {@link android.accounts.AccountManager}.
     */
    @Override
    public String getProviderToken() {
        // The first app id in mAppIds with a stored "<appId>_t" value becomes the pending login
        // and is used on all later calls. For example, with ids [a, b] and only b_t stored, b's
        // token is returned and mPendingLogin becomes b.
        if (manager.mPendingLogin == null) {
            for (String appId : manager.mAppIds) {
                String token = readUserData(appId + "_t");
                if (!Utils.isEmptyString(token)) {
                    manager.mPendingLogin = appId;
                    return token;
                }
            }
        } else {
            return readUserData(manager.mPendingLogin + "_t");
        }
        return null;
    }

    @Override
    public String getUsername() {
        String username = readUserData("username");
        return Utils.isEmptyString(username) ? getAccountName() : username;
    }

    /**
     * Gets the locally cached {@code yid}.
     */
    @Override
    public String getYid() {
        String yidValue = readUserData("yid");
        return Utils.isEmptyString(yidValue) ? getAccountName() : yidValue;
    }

    @Override
    public synchronized String getAccountName() {
        // Synchronized on the same lock that removeAccount uses to clear account.
        return account != null ? account.name : null;
    }

    /**
     * Retrieves the cached scrumb token.
     */
    @Override
    public String getScrumbToken() {
        return this.manager.mCachedToken;
    }

    /**
     * Retrieves the {@code Y} cookie, if it is available.
     */
    @Override
    public String getPrimaryCookie() {
        // Values that fail isCookieValid are reported as null, as in the two getters below.
        String cookie = readUserData(AccountConstants.yCookieKey);
        if (!AccountUtils.isCookieValid(cookie)) {
            return null;
        } else {
            return cookie;
        }
    }

    /**
     * Retrieves the {@code T} cookie, if it is available.
     */
    @Override
    public String getSecondaryCookie() {
        String cookie = readUserData(AccountConstants.tCookieKey);
        if (!AccountUtils.isCookieValid(cookie)) {
            return null;
        } else {
            return cookie;
        }
    }

    /**
     * Retrieves the {@code SSL} cookie, if it is available.
     */
    @Override
    public String getTertiaryCookie() {
        String sslCookie = readUserData(AccountConstants.sslKey);
        if (!AccountUtils.isCookieValid(sslCookie)) {
            return null;
        } else {
            return sslCookie;
        }
    }

    /**
     * Retrieves {@link ArrayList} of {@link Cookie} and their corresponding values.
     *
     * @return {@link ArrayList} of {@link Cookie}.
     */
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<Cookie>();
        // Retrieve JSON Object and Convert to Cookie
        String rawJSONCookies = readUserData(AccountConstants.cookiesKey);
        // An empty store yields an empty list, never null. On a JSON error, cookies built before
        // the error are kept.
        if (Utils.isEmptyString(rawJSONCookies)) {
            if (AppLog.level <= Log.DEBUG) {
                AppLog.debug("AccountManager", "No cookies present");
            }
            return cookies;
        } else {
            // Produce cookies
            try {
                JSONObject jsonCookies = new JSONObject(rawJSONCookies);
                
                JSONArray cookieKeys = jsonCookies.names();
                String cookieKey;
                String cookieValue;
                for (int i = 0; cookieKeys != null && i < cookieKeys.length(); i++) {
                    // Access keys from the JSON Object
                    cookieKey = cookieKeys.getString(i);
                    cookieValue = jsonCookies.getString(cookieKeys.getString(i));
                    cookies.add(AccountUtils.buildCookie(cookieKey, cookieValue));
                }
            } catch (JSONException e) {
                if (AppLog.level <= Log.ERROR) {
                    AppLog.error("AccountManager", "Error generating cookie, as JSON representation is invalid", e);
                }
            }
        }
        return cookies;
    }

    /**
     * Joins the {@code Y} cookie value and the {@code T} cookie value with the cookie separator.
     *
     * @return The current cookies as a string.
     */
    @Override
    public String getCookieHeader() {
        StringBuilder builder = new StringBuilder(400);
        builder.append(getPrimaryCookie()).append(AccountConstants.separator).append(getSecondaryCookie());
        return builder.toString();
    }

    /**
     * Builds the cookie string representation for authenticated requests from the v2 storage mechanism.
     *
     * @return a String representing Cookies, or null if neither Y nor T cookie is stored.
     */
    private String buildCookieString() {
        // Names match case-insensitively and the last Y or T wins. The output always puts Y before
        // T, for example Y=a, separator, T=b, or only the one that is present.
        List<Cookie> cookies = getCookies();
        String yCookie = null;
        String tCookie = null;
        // Ensures that Y then T
        for (Cookie cookie : cookies) {
            if (cookie.getName().equalsIgnoreCase("Y")) {
                yCookie = cookie.getValue();
            } else if (cookie.getName().equalsIgnoreCase("T")) {
                tCookie = cookie.getValue();
            }
        }

        if (!Utils.isEmptyString(yCookie) && !Utils.isEmptyString(tCookie)) {
            return new StringBuilder(400).append("Y").append("=").append(yCookie)
                    .append(AccountConstants.separator)
                    .append("T").append("=").append(tCookie).toString();
        } else if (!Utils.isEmptyString(yCookie)) {
            return new StringBuilder(400).append("Y").append("=").append(yCookie).toString();
        } else if (!Utils.isEmptyString(tCookie)) {
            return new StringBuilder(400).append("T").append("=").append(tCookie).toString();
        }
        return null;
    }

    /**
     * Retrieves Cookie expiration time from {@link android.accounts.AccountManager}.
     *
     * @return {@code long} specifying expiration time for cookies.
     */
    @Override
    public long getExpireTime() {
        String expire = readUserData(AccountConstants.tCookieExpiryKey);
        // A return of 0 means no expiry is stored. A non-numeric value throws
        // NumberFormatException.
        return Utils.isEmptyString(expire) ? 0 : Long.parseLong(expire);
    }

    /**
     * @return the stored global unique identifier of the user's account.
     */
    @Override
    public String getGuid() {
        return readUserData("guid");
    }

    @Override
    public String getFirstName() {
        return readUserData("first_name");
    }

    @Override
    public String getLastName() {
        return readUserData("last_name");
    }

    @Override
    public String getImageUri() {
        return readUserData("img_uri");
    }
    /**
     * Fetch the currently logged in user's profile using cookies available in cache.
     * Saves some needed profile info to AccountManager.
     *
     */
    @Override
    public boolean fetchProfile() {
        TelemetrySession telemetry = TelemetrySession.getInstance(this.manager.mContext);
        telemetry.startTimer("asdk_get_user_profile_ms");
        // This query is already URL-encoded. It is passed as a format argument, so its % signs are
        // copied as they are and not read as format codes.
        final String yqlFormat = "q=select%20*%20from%20social.profile%20where%20guid%3Dme&format=json";
        String PROFILE_URL = String.format(Locale.US, AppBase.getStringValue("PROFILE_URL"), yqlFormat);

        // The same cookie header is reused for the guid lookup.
        String[] params = {"Cookie", this.buildCookieString()};
        try {
            String payload = this.manager.mSyncManager.sendGet(PROFILE_URL, params);
            // If no payload, fail.
            if (Utils.isEmptyString(payload)) {
                return false;
            }

            // The profile is stored only if its guid equals the guid looked up for getYid(), so a
            // response for another user is rejected.
            String meGuid = fetchGuid(params);
            if (Utils.isEmptyString(meGuid)) {
                return false;
            }

            // Profile must belong to the guid of the current yid
            ProfileResponse profileRsp = new ProfileResponse(payload);
            if (!meGuid.equals(profileRsp.getGuid())) {
                return false;
            }

            //store user data for yid into account manager
            if (!Utils.isEmptyString(profileRsp.getGuid())) {
                this.storeUserData(account, "guid", profileRsp.getGuid());
            }
            if (!Utils.isEmptyString(profileRsp.getGivenName())) {
                this.storeUserData(account, "first_name", profileRsp.getGivenName());
            }
            if (!Utils.isEmptyString(profileRsp.getFamilyName())) {
                this.storeUserData(account, "last_name", profileRsp.getFamilyName());
            }
            if (!Utils.isEmptyString(profileRsp.getImageUrl())) {
                this.storeUserData(account, "img_uri", profileRsp.getImageUrl());
            }
            if (!Utils.isEmptyString(profileRsp.getEmail())) {
                this.storeUserData(account, "pri_email", profileRsp.getEmail());
            }
            if (!Utils.isEmptyString(profileRsp.getMemberSince())) {
                this.storeUserData(account, "member_since", profileRsp.getMemberSince());
            }

            return true;

        } catch (NetworkException e1) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", "Error getting profile.", e1);
            }
            return false;
        } catch (JSONException je) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", "Error getting profile.", je);
            }
            return false;
        } finally {
            // The timer stops on every path, including early returns and caught errors.
            telemetry.stopTimer("asdk_get_user_profile_ms");
        }
    }

    /**
     * Retrieves the guid of the current yid from the yahoo.identity table.
     *
     * @param params to pass for sync request.
     * @return populated guid or null if one cannot be parsed from response.
     */
    private String fetchGuid(String[] params) {
        // The first String.format inserts this text unchanged. The second turns each %% into % and
        // fills %1$s with getYid(), so yid%%3D'%1$s' becomes yid%3D'<yid>'. The PROFILE_URL
        // template therefore passes through String.format twice.
        String yql = "q=select%%20*%%20from%%20yahoo.identity%%20where%%20yid%%3D'%1$s'&format=json";
        String PROFILE_URL = String.format(Locale.US, AppBase.getStringValue("PROFILE_URL"), yql);

        String payload;
        try {
            payload = manager.mSyncManager.sendGet(
                    String.format(Locale.US, PROFILE_URL, getYid()), params);
        } catch (NetworkException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", e);
            }
            return null;
        }

        String meGuid;
        try {
            JSONObject rawJson = new JSONObject(payload);
            // Extract guid
            JSONObject guidObj = rawJson.getJSONObject("query").getJSONObject("results").getJSONObject("identity");
            meGuid = guidObj.optString("guid");

        } catch (JSONException e) {
            if (AppLog.level <= Log.ERROR) {
                AppLog.error("AccountManager", "Can not read guid from yahoo.identity query.", e);
            }
            meGuid = null;
        }
        return meGuid;
    }

    @Override
    public void refreshAsync(RefreshCallback calllback) {
        // Each call starts a new thread. Overlapping refreshes are serialized only because login
        // is synchronized.
        CookieRefreshThread thread = new CookieRefreshThread(this, calllback);
        thread.start();
    }

    @Override
    public Account getAccount() {
        return this.account;
    }
}
