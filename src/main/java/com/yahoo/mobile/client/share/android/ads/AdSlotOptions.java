package com.yahoo.mobile.client.share.android.ads;

/**
 * Options for creating a slot in the native ad environment.
 */
public class AdSlotOptions {
}
