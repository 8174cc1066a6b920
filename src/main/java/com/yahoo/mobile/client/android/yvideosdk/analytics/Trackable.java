/*
 * Empty marker interface that declares no methods.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics;

public interface Trackable {
}
