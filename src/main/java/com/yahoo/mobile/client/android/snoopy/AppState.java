package com.yahoo.mobile.client.android.snoopy;

/**
 * Lifecycle states of the app; lifecycle events are named after them.
 */
public enum AppState {
    app_start,
    app_act,
    app_inact,
    app_stop
}
