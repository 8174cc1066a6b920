package com.yahoo.mobile.client.share.account;

import android.accounts.Account;

import java.util.List;

/**
 * Session for one account: login and token exchange, stored cookies and profile fields, and the
 * app ids signed in on the account.
 */
public interface AccountSessionApi {

    /**
     * Login to Mobile Auth service with a Yahoo ID and password.
     *
     * @param yid The Yahoo ID for the account.
     * @param password The password of the account.
     * @param loginExtra additional info to pass to mobile auth.
     * @param runner A runnable that can be cancelled.
     * @return A {@link LoginStatus} state.
     */
    public LoginStatus login(final String yid, final String password, final String loginExtra, final LoginRunner runner)
            throws AccountException;

    /**
     * Refreshes intrinsic cookies stored in session.
     *
     * @param callback to retrieve status of refresh.
     */
    public void refreshAsync(final RefreshCallback callback);

    /**
     * Logs out the session.
     *
     * @param clearCookies whether the app id should also be removed from the account.
     * @param appId The app id to logout.
     */
    public void logoutApp(final boolean clearCookies, final String appId);

    /**
     * Clears any and all data from the memory cache for this session.
     */
    public void clearCachedData();

    /**
     * @return the app ids stored for this account.
     */
    public List<String> getAppIds();

    /**
     * Stores the username of this account.
     * @param username The username to update.
     */
    public void setUsername(final String username);

    /**
     * Removes the given session.
     */
    public void removeAccount();

    /**
     * Returns current Login state
     * @return A {@link LoginStatus} value.
     */
    public LoginStatus getState();

    /**
     * Exchanges the stored provider token for a login token.
     * @param yid The yahoo ID to exchange the token for.
     * @return whether the exchange succeeded.
     */
    public boolean exchangeToken(final String yid) throws AccountException;

    /**
     * Returns whether the current app is signed in with this {@link AccountSession}.
     * @return whether the current app is signed in.
     */
    public boolean isSignedIn();

    /**
     * Creates a new session.
     * @param yid The yahoo ID for the account.
     * @return a new Account session associated with the yid.
     */
    public AccountSession createSession(final String yid) throws AccountException;

    /**
     * Returns the stored login token.
     *
     * @return instance of {@link String} representing the login token.
     */
    public String getToken();

    /**
     * Retrieves cached token used to login the very first time.
     */
    public String getProviderToken();

    /**
     * Returns the username for the current {@link AccountSession}. Note that this can be different than {@code yid}.
     * @return a String representing a user name.
     */
    public String getUsername();

    /**
     * Returns the yid of the account.
     *
     * @return the stored yid, or the account name if none is stored.
     */
    public String getYid();

    /**
     * Returns the Yahoo ID for the current {@link AccountSession}.
     *
     * @return A String representing Yahoo ID.
     */
    public String getAccountName();

    /**
     * Returns the cached scrumb token.
     *
     * @return the scrumb token.
     */
    public String getScrumbToken();

    /**
     * Returns the cookies from the current {@link AccountSession}, if they are available, or {@code null} if they are unavailable.
     * @return a string with the Y cookie from signed-in user, if it is available, or {@code null} if it is unavailable.
     */
    public String getPrimaryCookie();

    /**
     * Returns the cookies from the current {@link AccountSession}, if they are available, or {@code null} if they are unavailable.
     * @return a string with the T cookie from signed-in user, if it is available, or {@code null} if it is unavailable.
     */
    public String getSecondaryCookie();

    /**
     * Returns cookies from the current {@link AccountSession}, if they are available, or {@code null} if they are unavailable.
     * @return a string with the SSL cookie from signed-in user, if it is available or {@code null} if it is unavailable.
     */
    public String getTertiaryCookie();

    /**
     * Retrieves the Y and T cookies joined into a single value.
     *
     * @return a {@link String} holding the Y cookie and the T cookie.
     */
    public String getCookieHeader();

    /**
     * A flag to check when a cookies will expire based on their expiration time in AccountManager.
     *
     * @return {@code long} time value for when cookies expire with reference to epoch.
     */
    public long getExpireTime();

    /**
     * A global unique identifier of the current signed in yid's account holder.
     *
     * @return {@link String} value representing a guid.
     */
    public String getGuid();

    /**
     * @return A {@link String} value for the user's first name.
     */
    public String getFirstName();

    /**
     * @return A {@link String} value for the user's last name.
     */
    public String getLastName();

    /**
     * @return The user's profile image
     */
    public String getImageUri();

    /**
     * Fetch the currently logged in user's name and other properties via social.profile query with the cookies available in cache.
     *
     * @return : true if successful, false otherwise
     */
    public boolean fetchProfile();

    /**
     * @return {@link Account} instance tracked by the session.
     */
    public Account getAccount();

}
