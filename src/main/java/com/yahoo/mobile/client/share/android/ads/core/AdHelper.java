/*
 * Empty package-private class with no members beyond the implicit constructor.
 */
package com.yahoo.mobile.client.share.android.ads.core;

class AdHelper {
}
