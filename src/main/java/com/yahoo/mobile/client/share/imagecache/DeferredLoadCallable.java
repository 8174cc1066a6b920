package com.yahoo.mobile.client.share.imagecache;

/**
 * The load job of a request that joined a running task with other options; it runs once the
 * task's first load has reported.
 */
class DeferredLoadCallable extends LoadCallable {

    DeferredLoadCallable(ImageLoadTask task, ImageLoadJob job) {
        super(task, job);
    }
}
