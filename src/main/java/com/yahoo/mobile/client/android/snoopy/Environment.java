package com.yahoo.mobile.client.android.snoopy;

/**
 * Where the app runs. DEVELOPMENT reports to the staging target and makes misuse throw.
 */
public enum Environment {
    DEVELOPMENT,
    DOGFOOD,
    PRODUCTION
}
