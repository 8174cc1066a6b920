package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Placeholder for this library's attribute resource ids; it declares none.
 */
public final class ResAttr {
}
