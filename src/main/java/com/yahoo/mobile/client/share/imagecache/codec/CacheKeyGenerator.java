/*
 * Builds string cache keys from the hexadecimal hashCode of a URI's string form, optionally
 * followed by the hexadecimal hashCode of image dimensions. Every overload returns null when
 * Utils.isEmptyUri reports the URI empty. A URI without usable dimensions gets the same key as the
 * URI-only overload.
 */
package com.yahoo.mobile.client.share.imagecache.codec;

import android.net.Uri;

import com.yahoo.mobile.client.share.imagecache.ImageDimensions;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;
import com.yahoo.mobile.client.share.util.Utils;

/**
 *
 * Default implementation for creating a unique key to store a item in the cache
 *
 */
public class CacheKeyGenerator implements CacheKeyFactory {

    /*
     *(non-Javadoc)
     * @see com.yahoo.mobile.client.share.imagecache.codec.CacheKeyFactory#createKey(android.net.Uri, com.yahoo.mobile.client.share.imagecache.ImageDimensions)
     */
    @Override
    public String createKey(Uri imageUri, ImageDimensions dim) {

        if (Utils.isEmptyUri(imageUri)) {
            return null;
        }

        StringBuilder hash = new StringBuilder(50);
        // No separator sits between the parts. A URI hash of 255 and a dimension hash of 16 give
        // "ff10", and null dimensions give just "ff".
        hash.append(Integer.toHexString(imageUri.toString().hashCode())).append(dim != null ? Integer.toHexString(dim.hashCode())
            : "");

        return hash.toString();
    }

    /*
     *(non-Javadoc)
     * @see com.yahoo.mobile.client.share.imagecache.codec.CacheKeyFactory#createKey(android.net.Uri)
     */
    @Override
    public String createKey(Uri imageUri) {

        if (Utils.isEmptyUri(imageUri)) {
            return null;
        }

        return Integer.toHexString(imageUri.toString().hashCode());
    }

	@Override
	public String createKey(Uri uri, ImageLoadOptions options) {
		if (Utils.isEmptyUri(uri)) {
            return null;
        }else if(options != null){
        	ImageDimensions resizeDims = options.getDimensions();
        
        	// Dimensions count only when they are present and options.isFinished() is true.
        	// Otherwise the key matches createKey(uri) exactly, and null options fall back to that
        	// same overload below.
        	String dimHashCode = (resizeDims != null && options.isFinished()) 
        			? Integer.toHexString(resizeDims.hashCode()) : "";

            // @formatter:off
        	return new StringBuilder(50)
        		.append(Integer.toHexString(uri.toString().hashCode()))
        		.append(dimHashCode)
        		.toString();
            // @formatter:on
        }else{
        	return createKey(uri);
        }
	}
}
