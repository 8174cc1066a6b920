/*
 * Per-request settings for the image cache: load policy, disk and memory cache use, and delivery
 * and streaming flags. A size block lives in an ImageDimensions created with a back reference to
 * these options, and the size accessors forward to it. Most setters return this so calls can be
 * chained.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.share.imagecache.codec.BitmapListener;

public class ImageLoadOptions {

    /* General options */
    private LoadPolicy loadPolicy;
    private boolean useDiskCache;
    private Bitmap placeholder;
    private boolean useMemoryCache;
    private boolean alwaysDeliver;
    private boolean streamEnabled;
    private boolean finished;
    private ImageDimensions dimensions;

    public ImageLoadOptions() {

        // Defaults are the ALWAYS policy, both caches on, no forced delivery and no stream, with
        // size left unset at -1 by -1 by ImageDimensions.
        this.loadPolicy = LoadPolicy.ALWAYS;

        this.useDiskCache = true;
        this.placeholder = null;
        this.useMemoryCache = true;

        this.alwaysDeliver = false;
        this.streamEnabled = false;

        // The field is assigned only here, so getDimensions always returns the same object and
        // changes made through it show up in these getters.
        this.dimensions = new ImageDimensions(this);

    }

    public int getWidth() {
        return this.dimensions.getWidth();
    }

    public ImageLoadOptions setWidth(int width) {
        this.dimensions.setWidth(width);
        return this;
    }

    public int getHeight() {
        return this.dimensions.getHeight();
    }

    public ImageLoadOptions setHeight(int height) {
        this.dimensions.setHeight(height);
        return this;
    }

    /**
     * True only when downsampling is allowed and both sides are positive: 200 by 150 passes, while
     * the default -1 by -1, 200 by 0, or any size with downsampling off fails.
     */
    public boolean hasValidSize() {
        return this.dimensions.isAllowDownsample() && this.dimensions.getWidth() > 0 && this.dimensions.getHeight() > 0;
    }

    public ImageLoadOptions setAllowDownsample(boolean allowDownsample) {
        this.dimensions.setAllowDownsample(allowDownsample);
        return this;
    }

    public LoadPolicy getLoadPolicy() {
        return loadPolicy;
    }

    public ImageLoadOptions setLoadPolicy(LoadPolicy loadPolicy) {
        this.loadPolicy = loadPolicy;
        return this;
    }

    public boolean isUseDiskCache() {
        return useDiskCache;
    }

    public ImageLoadOptions setUseDiskCache(boolean useDiskCache) {
        this.useDiskCache = useDiskCache;
        return this;
    }

    public boolean isUseMemoryCache() {
        return useMemoryCache;
    }

    public ImageLoadOptions setUseMemoryCache(boolean useMemoryCache) {
        this.useMemoryCache = useMemoryCache;
        return this;
    }

    public boolean isAlwaysDeliver() {
        return alwaysDeliver;
    }

    public boolean isStreamEnabled() {
        return streamEnabled;
    }

    public ImageLoadOptions setExactSize(boolean allowDownsample) {
        this.dimensions.setExactSize(allowDownsample);
        return this;
    }

    public boolean isExactSize() {
        return this.dimensions.isExactSize();
    }

    public int getSampleSize() {
        return this.dimensions.getSampleSize();
    }

    /**
     * Unlike the other setters this one returns nothing, so it cannot sit in a chain.
     */
    public void setTransform(BitmapListener transform) {
        this.dimensions.setTransform(transform);
    }

    public BitmapListener getTransform() {
        return this.dimensions.getTransform();
    }

    public Bitmap getPlaceholder() {
        return placeholder;
    }

    public ImageDimensions getDimensions() {
        return dimensions;
    }

    public boolean isFinished() {
        return finished;
    }

}
