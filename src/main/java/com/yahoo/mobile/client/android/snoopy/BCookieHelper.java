package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.ai;
import com.yahoo.uda.yi13n.am;
import com.yahoo.uda.yi13n.ao;
import com.yahoo.uda.yi13n.y;

import org.apache.http.cookie.Cookie;

/**
 * Facade to the bcookie functions of the YI13N library
 */
public class BCookieHelper {

    /** Cookie name of bcookie */
    public static String cookieName = "bcookie";

    public static String getBcookie() {
        return y.d().q();
    }

    public static Cookie getCookie() {
        return y.d().r();
    }

    /**
     * Callback for a cookie request
     *
     * @param callback the Callback to return cookie and error code (if any)
     */
    public static void registerCookieCallback(final CookieCallback callback) {
        // A null callback is passed on as a null listener and is not wrapped in an adapter.
        ai listener = null;
        if (callback != null) {
            listener = new CookieListenerAdapter(callback);
        }
        y.d().a(listener);
    }

    public static void registerErrorCallback(final String key, final ErrorCallback callback) {
        // As with the cookie callback, a null callback is passed on unwrapped as a null listener.
        am listener = null;
        if (callback != null) {
            listener = new ErrorListenerAdapter(callback);
        }
        y.d().a(key, listener);
    }

    /**
     * Remove global parameter to YI13N library
     *
     * @param key key of the global parameter.
     */
    public static void removeGlobalParam(final String key) {
        y.d().f(key);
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
        y.d().a(key, value);
    }

    /**
     * Returns current tracking Id.
     *
     * @return current tracking Id.
     */
    public static String getTrackingId() {
        return y.d().t();
    }

    /**
     * Reports whether bcookie is enabled.
     */
    public static boolean isEnabled() {
        return y.d().u();
    }

    /**
     * Maps a YI13N error to the matching ErrorCode. Null means no error and returns null. Any
     * constant not listed becomes SNOOPY_ERR_UNKNOWN_YI13N_ERROR, which is kept apart from
     * SNOOPY_ERR_UNKNOWN.
     */
    static ErrorCode toSnoopyError(final ao yi13NErr) {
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
