/*
 * Presents a drawable that is already at hand as a finished Future: it reports done, can never be
 * cancelled, and hands back the stored drawable at once.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.drawable.Drawable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class CompletedDrawableFuture implements Future<Drawable> {
    private Drawable drawable;
    
    public CompletedDrawableFuture (Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public Drawable get() {
        return drawable;
    }

    /**
     * Returns at once; the timeout is ignored.
     */
    public Drawable get(long timeout, TimeUnit unit) {
        return drawable;
    }

    public boolean isCancelled() {
        return false;
    }

    public boolean isDone() {
        return true;
    }

}
