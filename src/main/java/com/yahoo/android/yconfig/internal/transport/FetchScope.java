package com.yahoo.android.yconfig.internal.transport;

/**
 * How much a fetch asks for. Without a scope the server answers the experiments the app is
 * assigned to; ALL asks for every experiment defined for the app's SDKs (used by opt-in).
 */
public enum FetchScope {
    ALL
}
