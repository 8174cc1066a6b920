package com.yahoo.mobile.client.share.android.ads.core;

/**
 * One step of AdFilterChain; returning false drops the unit.
 */
public interface AdFilter
{
    /**
     * @return true if the provided ad unit should be included in the final output
     */
    boolean accept(AdContext context, AdUnit unit);
}
