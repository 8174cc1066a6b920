/*
 * Declares a package-private class whose body is left empty here.
 */
package com.yahoo.mobile.client.share.android.ads.core;

class ViewHolderBase6 {
}
