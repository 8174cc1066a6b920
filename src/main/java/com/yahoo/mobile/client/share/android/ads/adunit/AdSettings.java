/*
 * Declares an empty settings type with no fields or methods.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

public class AdSettings {
}
