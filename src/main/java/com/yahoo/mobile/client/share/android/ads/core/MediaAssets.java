package com.yahoo.mobile.client.share.android.ads.core;

/**
 * An ad's media beside its images: the cover image that shows before its video plays (the video's
 * pre-roll image).
 */
public interface MediaAssets {
    AdImage getCoverImage();
}
