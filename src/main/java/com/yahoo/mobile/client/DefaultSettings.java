package com.yahoo.mobile.client;

/**
 * The app's settings (config.xml) as key/value pairs, loaded by AppBase.loadDefaults. Every key the
 * code reads through AppBase is here. Keys that name a server point at the stand-in servers on this
 * machine's loopback (stubs/localserver).
 */
public final class DefaultSettings {

    private DefaultSettings() {
    }

    public static final String[][] settings = {
            // app identity: PACKAGE_NAME_BASE + APP_ID + "." + APP_PATCH is the package name
            {"PACKAGE_NAME_BASE", "com.yahoo.mobile.client.android."},
            {"APP_ID", "yahoo"},
            {"APP_PATCH", "att"},
            {"ENVIRONMENT", "dev"},
            {"IS_ATT", "true"},
            {"PARTNER_ID", "att"},
            {"SB_PARTNER_NAME", "att"},
            {"SEARCH_PARTNER_NAME", "att"},
            {"APP_SEARCH_ID", "homerun"},
            {"APP_STORE_BASE_URL", "market://details?id="},
            {"appstore_prefix", "https://play.google.com/store/apps/details?id="},

            // logging
            {"DEBUG_LEVEL", "6"},
            {"LOG_FILE_MAX_SIZE", "1048576"},
            {"FILE_LOGGING_ENABLED", "false"},

            // image cache: memory cache share of the memory class, encrypted disk cache
            {"IMAGE_CACHE_SIZE", "0.25"},
            {"ENABLE_CIPHER", "false"},

            // crash reporting, telemetry, analytics
            {"CRASH_SERVER_URL", "http://127.0.0.1:18300/"},
            {"ENABLE_TELEMETRY", "true"},
            {"YI13N_SERVER", "127.0.0.1:18401"},
            {"FLURRY_API_KEY", "HOMERUNFLURRYAPIKEY0"},
            {"YWA_PROJECT_ID", "1000000000000001"},
            {"YI13N_NEWS_MODULE_SPACEID", "1000000001"},
            {"YI13N_CARDS_MODULE_SPACEID", "1000000002"},
            {"YI13N_DEBUG_LOGGING", "false"},

            // app lists (EYC), app graph, finance quotes, update check
            {"EYC_BASEURL", "http://127.0.0.1:18301/"},
            {"EYC_ENVIRONMENT", "prod"},
            {"EYC_SOFTTTL", "7200000"},
            {"APP_GRAPH_URL", "http://127.0.0.1:18303/"},
            {"YAP_ENABLED", "true"},
            {"FINANCE_SDK_ENVIRONMENT", "prod"},
            {"FINANCE_SDK_BASE_URL", "http://127.0.0.1:18302/"},
            {"ENABLE_HOCKEY", "true"},
            {"HOCKEY_SERVER", "http://127.0.0.1:18304/"},

            // content, config, cards, ads, push
            {"MHR_YQL_BASE_URL", "http://127.0.0.1:18900"},
            {"DOUBLEPLAY_CONF_AUTHORITY", "127.0.0.1:18900"},
            {"PRIVACY_LINK", "http://127.0.0.1:18900/privacy?country=%s&lang=%s"},
            {"TOS_LINK", "http://127.0.0.1:18900/terms"},
            {"CARDS_ENDPOINT", "http://127.0.0.1:18800"},
            {"TRAFFIC_SPLITTER_ENV", "PRODUCTION"},
            {"TRAFFIC_SPLITTER_URL_PRODUCTION", "http://127.0.0.1:18801/"},
            {"TRAFFIC_SPLITTER_URL_STAGING", "http://127.0.0.1:18801/"},
            {"TRAFFIC_SPLITTER_URL_DEV", "http://127.0.0.1:18801/"},
            {"ADS_SDK_API_KEY", "HOMERUNADSAPIKEY0000"},
            {"YMAD_AD_URL", "http://127.0.0.1:18600/"},
            {"YMAD_CONSOLE_LOG_ENABLED", "false"},
            {"VIDEO_ADS_BREAK_HOST", "http://127.0.0.1:18601"},
            {"GCM_SENDER_ID", "000000000000"},
            {"USE_STAGING_FOR_ONEPUSH", "false"},
            {"ONEPUSH_SERVER_URL", "http://127.0.0.1:18400"},

            {"VIDEO_SDK_INIT_HOST", "http://127.0.0.1:18700"},
            {"VIDEO_SDK_INIT_STAGING_HOST", "http://127.0.0.1:18700"},
            {"CARDS_DIRECTIONS_URL", "http://127.0.0.1:18800/Directions"},
            {"SEARCH_HOST_URL", "http://127.0.0.1:18500"},
            {"TALVANO_ASR_URL", "127.0.0.1:18402/v4/"},

            // account and sign-in
            {"ACCOUNT_SDK_NAME", "account"},
            {"ACCOUNT_SDK_VERSION", "1.0"},
            {"APP_ID_LOGIN", "yahoo.att"},
            {"APP_VERSION_LOGIN", "1.0"},
            {"LOGIN_ENVIRONMENT", "http://127.0.0.1:18501"},
            {"FALLBACK_ENVIRONMENT", ""},
            {"DISABLE_ACCOUNT_SDK", "false"},
            {"ENABLE_MANDATORY_SIGNIN", "false"},
            {"ENABLE_SEAMLESS_REGISTRATION", "false"},
            {"ENFORCE_DOMAIN_VALIDATION", "false"},
            {"ENFORCE_HTTPS_VALIDATION", "false"},
            {"ISSUE_SCRUMB_CRUMB", "false"},
            {"ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS", "false"},
            {"ACCOUNT_DISMISS_SIGNUP_ON_PAUSE", "false"},
            {"ACCOUNT_SIGNIN_PARTNER", "att"},
            {"ACCOUNT_TYPE_FOR_AUTHENTICATOR", "com.yahoo.mobile.client.share.account"},
            {"ACCOUNT_MODIFIED_PERMISSION", "com.yahoo.mobile.client.android.yahoo.att.permission.ACCOUNT_MODIFIED"},
            {"AMONG_YAHOO_APP_PERMISSION", "com.yahoo.mobile.client.android.yahoo.att.permission.AMONG_YAHOO_APPS"},
            {"ACCOUNT_WEBLOGIN_URL", "http://127.0.0.1:18501/w/login?.host=%s"},
            {"ACCOUNT_SECOND_LC_CORE_URL", "http://127.0.0.1:18501/account/2lc"},
            {"ACCOUNT_SIGNUP_CORE_URL", "http://127.0.0.1:18501/account/signup"},
            {"ACCOUNT_RECOVERY_CORE_URL", "http://127.0.0.1:18501/account/recovery"},
            {"ACCOUNT_FACEBOOK_SIGNIN_CORE_URL", "http://127.0.0.1:18501/account/facebook"},
            {"ACCOUNT_3PA_URL_1", "http://127.0.0.1:18501/account/3pa/signin/facebook"},
            {"ACCOUNT_GOOGLE_SIGNIN_CORE_URL", "http://127.0.0.1:18501/account/google"},
            {"HANDOFF_URL", "http://127.0.0.1:18501/account/handoff"},
            {"PROFILE_URL", "http://127.0.0.1:18501/v1/yql?%s"},
            {"REGISTRATION_DESKTOP_URL", "http://127.0.0.1:18501/account/register"},
            {"PROGRESSIVE_REGISTRATION_URL", "http://127.0.0.1:18501/account/progressive"},
    };
}
