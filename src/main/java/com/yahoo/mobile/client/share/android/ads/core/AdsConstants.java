/*
 * Final class with no members.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public final class AdsConstants {
}
