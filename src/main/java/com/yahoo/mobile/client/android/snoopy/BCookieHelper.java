package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.YI13NClient;

import org.apache.http.cookie.Cookie;

/**
 * Facade to the bcookie functions of the YI13N library
 */
public class BCookieHelper {

    /** Cookie name of bcookie */
    public static String cookieName = "bcookie";

    public static String getBcookie() {
        return YI13NClient.getInstance().getBcookie();
    }

    public static Cookie getCookie() {
        return YI13NClient.getInstance().getBcookieCookie();
    }

    /**
     * Callback for a cookie request
     *
     * @param callback the Callback to return cookie and error code (if any)
     */
    public static void registerCookieCallback(final CookieCallback callback) {
        // A null callback is passed on as a null listener and is not wrapped in an adapter.
        com.yahoo.uda.yi13n.ResultCallback listener = null;
        if (callback != null) {
            listener = new CookieListenerAdapter(callback);
        }
        YI13NClient.getInstance().fetchData(listener);
    }

    public static void registerErrorCallback(final String key, final ErrorCallback callback) {
        // As with the cookie callback, a null callback is passed on unwrapped as a null listener.
        com.yahoo.uda.yi13n.ErrorCallback listener = null;
        if (callback != null) {
            listener = new ErrorListenerAdapter(callback);
        }
        YI13NClient.getInstance().setPromotedV4Bcookie(key, listener);
    }

    /**
     * Remove global parameter to YI13N library
     *
     * @param key key of the global parameter.
     */
    public static void removeGlobalParam(final String key) {
        YI13NClient.getInstance().setAoCookie(key);
        // Only removal resyncs Tracker cookies, and setGlobalParam does not.
        Tracker.getInstance().syncCookies();
    }

    /**
     * Set global parameter to YI13N library
     *
     * @param key   key of the global parameter.
     * @param value value of the global parameter (as String)
     */
    public static void setGlobalParam(final String key, final String value) {
        YI13NClient.getInstance().setCookie(key, value);
    }

    /**
     * Returns current tracking Id.
     *
     * @return current tracking Id.
     */
    public static String getTrackingId() {
        return YI13NClient.getInstance().getEffectiveAoCookie();
    }

    /**
     * Reports whether bcookie is enabled.
     */
    public static boolean isEnabled() {
        return YI13NClient.getInstance().isAdsOptedOut();
    }

    /**
     * Maps a YI13N error to the matching ErrorCode. Null means no error and returns null. Any
     * constant not listed becomes SNOOPY_ERR_UNKNOWN_YI13N_ERROR, which is kept apart from
     * SNOOPY_ERR_UNKNOWN.
     */
    static ErrorCode toSnoopyError(final com.yahoo.uda.yi13n.ErrorCode yi13NErr) {
        ErrorCode error = null;
        // This guard is needed because switching on a null enum throws NullPointerException.
        if (yi13NErr != null) {
            switch (yi13NErr) {
                case ERR_BC_NOT_AVAILABLE:
                    error = ErrorCode.SNOOPY_ERR_BC_NOT_AVAILABLE;
                    break;
                case ERR_BC_INVALID_FORMAT:
                    error = ErrorCode.SNOOPY_ERR_BC_INVALID_FORMAT;
                    break;
                case ERR_YI13N_NOT_INITIALIZED:
                    error = ErrorCode.SNOOPY_ERR_YI13N_NOT_INITIALIZED;
                    break;
                case ERR_BC_MATCH_NOTFOUND:
                    error = ErrorCode.SNOOPY_ERR_BC_MATCH_NOTFOUND;
                    break;
                case ERR_UNKNOWN:
                    error = ErrorCode.SNOOPY_ERR_UNKNOWN;
                    break;
                case ERR_NETWORK:
                    error = ErrorCode.SNOOPY_ERR_NETWORK;
                    break;
                default:
                    error = ErrorCode.SNOOPY_ERR_UNKNOWN_YI13N_ERROR;
            }
        }
        return error;
    }
}
