package com.yahoo.mobile.client.share.android.ads.core.events;

/**
 * Base event class.
 */
public class Event {
}
