package com.yahoo.mobile.client.share.imagecache;

/**
 * One way of loading an image (network, file, content provider, resource, contact photo); it
 * reports the result to the given request.
 */
interface ImageLoadJob {

    void execute(ImageRequest callback);
}
