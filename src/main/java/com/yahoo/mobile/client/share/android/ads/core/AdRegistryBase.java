package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Base of the registries that keep one ad context per API key (stream.AdStoreRegistry).
 */
public abstract class AdRegistryBase {
}
