package com.yahoo.mobile.client.share.android.ads.refresh;

/**
 * Parameter names of the SDK analytics events that AdEventReporter sends.
 */
enum ParamKey {
    API_KEY("api_key"),
    APP_ID("app_id"),
    SDK_NAME("sdk_name"),
    SDK_VERSION("sdk_version"),
    REQUEST_ID("request_id"),
    ADUNIT_ID("adunit_id"),
    AD_UNIT_DISPLAY_TYPE("adunit_display_type"),
    AD_ID("ad_id"),
    AD_TYPE("ad_type"),
    AD_TEMPLATE("ad_template"),
    AD_MEDIA_TYPE("ad_media_type"),
    AD_INVENTORY_SOURCE_ID("inventory_source_id"),
    STATUS_CODE("status_code"),
    STATUS_VALUE("status_value"),
    URL("url");

    final String key;

    ParamKey(String key) {
        this.key = key;
    }
}
