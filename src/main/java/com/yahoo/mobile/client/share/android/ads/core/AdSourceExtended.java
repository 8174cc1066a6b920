/*
 * Subtype of AdSource that adds no members of its own.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface AdSourceExtended
    extends AdSource
{
}
