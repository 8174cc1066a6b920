/*
 * Enumerates three environments; the constants carry no values or behavior.
 */
package com.yahoo.mobile.client.android.yvideosdk.config;

public enum Environment {
    DEVELOPMENT,
    DOGFOOD,
    PRODUCTION
}
