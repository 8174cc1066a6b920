package com.yahoo.android.sharing;

/**
 * How a share left the app: to an installed app, to the app store for an app not installed, or
 * through a provider of the app itself.
 */
public enum ShareChannel {
    APP,
    APPSTORE,
    UNSPECIFIED
}
