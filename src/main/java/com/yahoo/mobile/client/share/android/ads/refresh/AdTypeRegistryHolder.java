/*
 * Holds the single AdTypeRegistry, created when this class is first loaded.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

final class AdTypeRegistryHolder {
    public static final AdTypeRegistry INSTANCE = new AdTypeRegistry();
}
