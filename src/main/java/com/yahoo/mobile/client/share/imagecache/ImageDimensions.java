/*
 * Holds the size and transform settings of one ImageLoadOptions instance: target width and height,
 * downsampling and exact-size flags, sample size, rotation and an optional bitmap transform. The
 * options forward their size accessors here. Equality covers all fields and the owning options,
 * while hashing covers all fields except the options.
 */
package com.yahoo.mobile.client.share.imagecache;

import com.yahoo.mobile.client.share.imagecache.codec.BitmapListener;

public class ImageDimensions {

    /**
     * Back reference to the owning options; it takes part in equals but not in hashCode.
     */
    final ImageLoadOptions options;

    /** Sampling property of the bitmap */
    private int sampleSize;

    private int width;
    private int height;

    // Whether downsampling of the image is allowed
    private boolean allowDownsample;

    // Whether the image must be sized to the exact requested size
    private boolean exactSize;

    // Bitmap transform properties
    private int rotation;
    private BitmapListener transform;

    public ImageDimensions(ImageLoadOptions options) {

        this.options = options;

        // -1 marks width and height as unset; hasValidSize in ImageLoadOptions treats any value of
        // 0 or below as no size.
        this.width = -1;
        this.height = -1;

        this.allowDownsample = true;
        this.exactSize = false;

        this.sampleSize = 0;

        this.rotation = 0;
        this.transform = null;

    }

    @Override
    public int hashCode() {

        final int prime = 31;

        int result = 1;

        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (exactSize ? 1231 : 1237);
        result = prime * result + (allowDownsample ? 1231 : 1237);

        // Int arithmetic wraps on overflow: a default instance goes 1268, 40539, 1256708,
        // 38957947, 1207696357, and the final multiply wraps to -1216118597.
        result = prime * result + height;
        result = prime * result + width;

        result = prime * result + sampleSize;
        result = prime * result + rotation;

        // A null transform skips this step rather than mixing in zero; equals still treats null
        // and non-null as different.
        if (transform != null) {

            result = prime * result + transform.hashCode();

        }

        return result;

    }

    @Override
    public boolean equals(Object obj) {

        boolean result = true;

        if (this == obj) {

            result = true;

        } else if (obj == null) {

            result = false;

        } else if (!(obj instanceof ImageDimensions)) {

            result = false;

        } else {

            ImageDimensions other = (ImageDimensions) obj;

            // Options are compared with equals, which ImageLoadOptions does not override, so
            // dimensions owned by two different options objects are unequal even with identical
            // values.
            if (!this.getOptions().equals(other.getOptions())) {

                result = false;

            } else if (this.exactSize != other.exactSize) {

                result = false;

            } else if (this.allowDownsample != other.allowDownsample) {

                result = false;

            } else if (this.height != other.height) {

                result = false;

            } else if (this.width != other.width) {

                result = false;

            } else if (this.sampleSize != other.sampleSize) {

                result = false;

            } else if (this.rotation != other.rotation) {

                result = false;

            } else if (this.transform == null ? other.transform != null : !this.transform.equals(other.transform)) {

                // Reached when exactly one transform is null or the transform's own equals says
                // they differ.
                result = false;

            }

        }

        return result;

    }

    private ImageLoadOptions getOptions() {
        return this.options;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAllowDownsample() {
        return allowDownsample;
    }

    public void setAllowDownsample(boolean allowDownsample) {
        this.allowDownsample = allowDownsample;
    }

    public boolean isExactSize() {
        return exactSize;
    }

    public void setExactSize(boolean exactSize) {
        this.exactSize = exactSize;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public void setTransform(BitmapListener transform) {
        this.transform = transform;
    }

    public BitmapListener getTransform() {
        return transform;
    }

}
