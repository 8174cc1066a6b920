/*
 * Holds a cached body, a reference count and a version; both counts start at 1 and there is no
 * body yet.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

public class CacheEntry
{

    public byte body[];
    public int refCount;
    public int version;

    public CacheEntry()
    {
        version = 1;
        body = null;
        refCount = 1;
    }
}
