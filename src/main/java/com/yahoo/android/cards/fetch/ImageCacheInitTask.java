/*
 * Background step of CardManagerBuilder.build. It creates the image cache off the calling thread
 * and keeps it on the builder for later builds. It then gives the cache to the current manager,
 * whose imageLoader field is volatile so other threads see it.
 */
package com.yahoo.android.cards.fetch;

import com.yahoo.mobile.client.share.imagecache.DefaultImageCacheLoaderFactory;

class ImageCacheInitTask implements Runnable {
    
    final CardManagerBuilder builder;
    ImageCacheInitTask(CardManagerBuilder builder) {
        this.builder = builder;
    }
    
    @Override
    public void run() {
        builder.imageLoader = new DefaultImageCacheLoaderFactory()
                .createImageCache(builder.context);
        // hand the new loader to the current manager, if any
        if (CardManager.instance != null) {
            CardManager.instance.imageLoader = builder.imageLoader;
        }
    }
}
