/*
 * Declares a package-private class whose body declares no members.
 */
package com.yahoo.mobile.client.share.android.ads.core;

class PlaceholderHolder {
}
