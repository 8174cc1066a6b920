/*
 * A package-private class with no fields or methods.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

class RequestCallback {
}
