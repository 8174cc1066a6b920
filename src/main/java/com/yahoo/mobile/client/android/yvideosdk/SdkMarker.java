/*
 * Declares an empty public final class with no fields or methods.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public final class SdkMarker {
}
