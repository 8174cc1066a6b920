package com.yahoo.mobile.client.android.snoopy;

/**
 * The tracker's project credentials and the cookies that identify this device.
 */
class Identity {

    final String key;
    final String secret;

    Identity(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }

    String getBcookie() {
        return BCookieHelper.getBcookie();
    }

    String getAocookie() {
        return BCookieHelper.getTrackingId();
    }
}
