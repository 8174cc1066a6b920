/*
 * Maps error codes to the internal account codes declared here and turns codes into localized
 * messages from the account string resources. toInternalErrorCode folds source codes into one of
 * the constants, and for code 500 it also uses an exception type. getErrorMessage independently
 * looks up a string for either those constants or a set of raw login codes. Because conversion
 * sends every unlisted code to ACCOUNT_LOGIN_TRANSPORT_ERROR, raw login codes such as 1212 get
 * their specific messages only when passed to getErrorMessage unconverted.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.content.Context;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * <p>Account error handling class. Maps error codes to internal codes and localized messages.</p>
 *
 */
public class AccountErrors {

    /* Account error code definition. */
    public static final int ACCOUNT_LOGIN_TRANSPORT_ERROR           = 2200;
    public static final int ACCOUNT_NO_INTERNET_CONNECTION          = 2300;
    public static final int ACCOUNT_LOGIN_AIRPLANE_MODE             = 2301;
    public static final int ACCOUNT_NETWORK_TIMEOUT                 = 2302;
    public static final int ACCOUNT_NETWORK_AUTHENTICATION_NEEDED   = 2303;
    public static final int ACCOUNT_NETWORK_UNREACHABLE             = 2304;
    /**
     * The _V2 and _V3 codes come only from source codes 4000, 4002 and 123457, and in
     * getErrorMessage they share their messages with the base codes.
     */
    public static final int ACCOUNT_NO_INTERNET_CONNECTION_V2       = 2305;
    public static final int ACCOUNT_NETWORK_AUTHENTICATION_NEEDED_V2= 2306;
    public static final int ACCOUNT_NO_INTERNET_CONNECTION_V3       = 2307;
    /**
     * Equal to the source code it is converted from, so 2308 passes through toInternalErrorCode
     * unchanged.
     */
    public static final int ACCOUNT_INCORRECT_DATETIME              = 2308;
    /**
     * toInternalErrorCode never returns this value; it reaches getErrorMessage only when a caller
     * passes it directly.
     */
    public static final int ACCOUNT_LOGIN_DEFAULT_ERROR             = 2999;

    /**
     * Convert an account originated error into an internal error.
     * @param errorCode the originated error code
     * @param exceptionType the exception type, used for transport failures (500).
     * @return the converted error code
     */
    public static int toInternalErrorCode(int errorCode, final int exceptionType) {
        // The parameter is overwritten and returned. Codes that are already internal, such as
        // 2300, are not recognized and become 2200 on a second conversion; only 2308 stays the
        // same.
        switch(errorCode) {
            case 4000:
                errorCode = ACCOUNT_NO_INTERNET_CONNECTION_V2;
                break;
            case 4002:
                errorCode = ACCOUNT_NETWORK_AUTHENTICATION_NEEDED_V2;
                break;
            // For 500 the exception type picks the result: (500, 4) gives 2301 and (500, 6) gives
            // 2304, and any type other than 2, 4, 5 or 6 gives 2300.
            case 500:
                if(exceptionType == 2) {
                    errorCode = ACCOUNT_NETWORK_TIMEOUT;
                }
                else if(exceptionType == 4) {
                    errorCode = ACCOUNT_LOGIN_AIRPLANE_MODE;
                }
                else if(exceptionType == 5) {
                    errorCode = ACCOUNT_NETWORK_AUTHENTICATION_NEEDED;
                }
                else if(exceptionType == 6) {
                    errorCode = ACCOUNT_NETWORK_UNREACHABLE;
                }
                else {
                    errorCode = ACCOUNT_NO_INTERNET_CONNECTION;
                }
                break;
            case 123457:
                errorCode = ACCOUNT_NO_INTERNET_CONNECTION_V3;
                break;
            case 2308:
                errorCode = ACCOUNT_INCORRECT_DATETIME;
                break;
            default:
                errorCode = ACCOUNT_LOGIN_TRANSPORT_ERROR;
                break;
        }
        return errorCode;
    }

    /**
     * <p>Get a localized error message from its associated error identifier.</p>
     * @param context the application context
     * @param errCode the error identifier.
     * @return the localized message, an empty string if the context or its resources are missing,
     * or null if no suitable message was found.
     */
    public static String getErrorMessage(Context context, int errCode) {
        String errorStr = null;

        // Sanity checks.
        if(context == null) {
            AppLog.error("AccountErrors", "getMessage got a null context");
            return "";
        }
        if(context.getApplicationContext() == null) {
            AppLog.error("AccountErrors", "getMessage got a null app context");
            return "";
        }
        if(context.getApplicationContext().getResources() == null) {
            AppLog.error("AccountErrors", "getMessage got a null resource");
            return "";
        }

        // Cases mix the internal constants with raw login codes, and several codes share one
        // message; for example 2300, 2305 and 2307 all give the no-internet string.
        switch(errCode) {
            case ACCOUNT_LOGIN_TRANSPORT_ERROR:
                // The string is fetched through the passed context, although the checks above
                // tested its application context's resources.
                errorStr = context.getString(Strings.account_login_transport_error);
                break;

            case ACCOUNT_LOGIN_DEFAULT_ERROR:
                errorStr = context.getString(Strings.account_login_default_error);
                break;

            case ACCOUNT_NO_INTERNET_CONNECTION:
            case ACCOUNT_NO_INTERNET_CONNECTION_V2:
            case ACCOUNT_NO_INTERNET_CONNECTION_V3:
                errorStr = context.getString(Strings.account_no_internet_connection);
                break;

            case ACCOUNT_NETWORK_AUTHENTICATION_NEEDED:
            case ACCOUNT_NETWORK_AUTHENTICATION_NEEDED_V2:
                errorStr = context.getString(Strings.account_network_authentication_required);
                break;

            case ACCOUNT_NETWORK_UNREACHABLE:
                errorStr = context.getString(Strings.account_network_unreachable);
                break;

            case 100:
            case 200:
            case 1242:
                errorStr = context.getString(Strings.account_login_session_expired);
                break;

            case 1236:
                errorStr = context.getString(Strings.account_login_too_many_failed_attempts);
                break;

            case 1214:
            case 1221:
                errorStr = context.getString(Strings.account_login_acct_antibot_state_max_retries_error);
                break;

            case 1218:
                errorStr = context.getString(Strings.account_login_acct_locked_state_error);
                break;

            case 1235:
            case 1212:
                errorStr = context.getString(Strings.account_login_invalid_uid_or_password_error);
                break;

            case 1213:
                errorStr = context.getString(Strings.account_login_acct_antibot_state_error);
                break;

            case 1219:
                errorStr = context.getString(Strings.account_login_invalid_challenge_error);
                break;

            case 1238:
                errorStr = context.getString(Strings.account_login_user_below_13_yrs_error);
                break;

            case 1241:
                errorStr = context.getString(Strings.account_login_second_challenge_no_attempts);
                break;

            case ACCOUNT_LOGIN_AIRPLANE_MODE:
                errorStr = context.getString(Strings.account_login_airplane_mode);
                break;

            case ACCOUNT_NETWORK_TIMEOUT:
                errorStr = context.getString(Strings.account_network_timeout);
                break;

            case ACCOUNT_INCORRECT_DATETIME:
                errorStr = context.getString(Strings.account_error_check_date_time);
                break;

            // Example: getErrorMessage(ctx, 4000) returns null because raw 4000 is not listed,
            // whereas converting it first gives 2305 and the no-internet message.
            default:
                errorStr = null;
                break;
        }

        return errorStr;
    }
}
