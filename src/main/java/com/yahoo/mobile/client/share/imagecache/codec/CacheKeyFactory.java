package com.yahoo.mobile.client.share.imagecache.codec;

import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.ImageDimensions;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

/**
 * Builds string keys for the image cache. The default implementation returns null for an empty
 * URI, and different overloads can return the same key for one URI.
 */
public interface CacheKeyFactory {

    /**
     * Creates a unique key used to store an image in the cache
     *
     * @param uri
     *            the image uri
     * @param dimensions
     *            the image dimensions
     * @return the unique key
     */
    public String createKey(Uri uri, ImageDimensions dimensions);

    /**
     * Creates a unique key used to store an image in the cache
     *
     * @param uri
     *            the image uri
     * @param options
     *            the image load options
     * @return the unique key
     */
    public String createKey(Uri uri, ImageLoadOptions options);
    
    /**
     * Creates a key using just the URI.
     *
     * @param uri
     *            the image uri
     * @return the hash code
     */
    public String createKey(Uri uri);
}
