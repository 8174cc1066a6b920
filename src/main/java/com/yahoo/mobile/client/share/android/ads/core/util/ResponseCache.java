/*
 * LRU cache of up to 10 CacheEntry objects by string key. A second map holds weak references by an
 * int key, so an entry pushed out of the LRU can still be reached while something else holds it.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

import android.support.v4.util.LruCache;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class ResponseCache extends LruCache<String, CacheEntry>
{

    public SparseArray<WeakReference<CacheEntry>> weakRefs;

    public ResponseCache()
    {
        super(10);
        weakRefs = new SparseArray();
    }

    public void putEntry(String s, int i, CacheEntry cacheentry)
    {
        synchronized(this)
        {
            super.put(s, cacheentry);
            weakRefs.put(i, new WeakReference(cacheentry));
        }
    }
}
