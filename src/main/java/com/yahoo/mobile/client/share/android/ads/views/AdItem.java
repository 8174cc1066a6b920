/*
 * Marker type for ad items; it declares no members.
 */
package com.yahoo.mobile.client.share.android.ads.views;

public interface AdItem {
}
