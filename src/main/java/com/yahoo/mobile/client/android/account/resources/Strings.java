package com.yahoo.mobile.client.android.account.resources;

import com.yahoo.mobile.client.android.account.R;

/**
 * The sign-in screens' string resource ids under their resource names.
 */
public final class Strings {
    public static final int account_android_settings = R.string.account_android_settings;
    public static final int account_error_check_date_time = R.string.account_error_check_date_time;
    public static final int account_go_to_browser = R.string.account_go_to_browser;
    public static final int account_logging_into_yahoo = R.string.account_logging_into_yahoo;
    public static final int account_logging_into_yahoo_as = R.string.account_logging_into_yahoo_as;
    public static final int account_login_acct_antibot_state_error = R.string.account_login_acct_antibot_state_error;
    public static final int account_login_acct_antibot_state_max_retries_error = R.string.account_login_acct_antibot_state_max_retries_error;
    public static final int account_login_acct_locked_state_error = R.string.account_login_acct_locked_state_error;
    public static final int account_login_airplane_mode = R.string.account_login_airplane_mode;
    public static final int account_login_airplane_title = R.string.account_login_airplane_title;
    public static final int account_login_cancelled = R.string.account_login_cancelled;
    public static final int account_login_default_error = R.string.account_login_default_error;
    public static final int account_login_invalid_challenge_error = R.string.account_login_invalid_challenge_error;
    public static final int account_login_invalid_uid_or_password_error = R.string.account_login_invalid_uid_or_password_error;
    public static final int account_login_second_challenge_no_attempts = R.string.account_login_second_challenge_no_attempts;
    public static final int account_login_session_expired = R.string.account_login_session_expired;
    public static final int account_login_too_many_failed_attempts = R.string.account_login_too_many_failed_attempts;
    public static final int account_login_transport_error = R.string.account_login_transport_error;
    public static final int account_login_user_below_13_yrs_error = R.string.account_login_user_below_13_yrs_error;
    public static final int account_network_authentication_required = R.string.account_network_authentication_required;
    public static final int account_network_timeout = R.string.account_network_timeout;
    public static final int account_network_unreachable = R.string.account_network_unreachable;
    public static final int account_no_internet_connection = R.string.account_no_internet_connection;
    public static final int account_ok = R.string.account_ok;
    public static final int account_session_expired = R.string.account_session_expired;
    public static final int account_sign_out = R.string.account_sign_out;
    public static final int account_sign_out_confirm = R.string.account_sign_out_confirm;
    public static final int account_sign_out_confirm_app = R.string.account_sign_out_confirm_app;
    public static final int account_sign_out_confirm_multiple = R.string.account_sign_out_confirm_multiple;
    public static final int account_sign_out_confirm_multiple_app = R.string.account_sign_out_confirm_multiple_app;
    public static final int account_token_handoff_error = R.string.account_token_handoff_error;
    public static final int account_unable_to_sign_in = R.string.account_unable_to_sign_in;
    public static final int cancel = R.string.cancel;
}
