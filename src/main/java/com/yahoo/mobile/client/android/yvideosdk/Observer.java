/*
 * Declares an interface with no methods for classes to implement.
 */
package com.yahoo.mobile.client.android.yvideosdk;

public interface Observer {
}
