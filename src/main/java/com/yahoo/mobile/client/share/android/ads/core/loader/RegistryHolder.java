/*
 * Holds the single ActionRegistry, built once when ActionRegistry.getInstance first initializes
 * this class.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

final class RegistryHolder {
    public static final ActionRegistry instance = new ActionRegistry();
}
