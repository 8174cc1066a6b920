package com.yahoo.mobile.client.share.imagecache;

/**
 * Policy values passed with each delivery to the image cache's dispatch.
 */
public enum LoadPolicy {

    ALWAYS,

    ALWAYS_IN_NEXT_LOOP,

    ASYNC_ONLY

}
