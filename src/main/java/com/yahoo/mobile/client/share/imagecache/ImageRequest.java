package com.yahoo.mobile.client.share.imagecache;

/**
 * A request for a single image
 */
public interface ImageRequest {
	
}
