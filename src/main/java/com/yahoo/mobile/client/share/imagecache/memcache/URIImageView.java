package com.yahoo.mobile.client.share.imagecache.memcache;

import android.net.Uri;
import android.widget.ImageView;

/**
 * @hide
 * URIImageView
 *
 * An ImageView that has an optional URI attached
 *
 */
public class URIImageView extends ImageView {

    /**
     * Setter and getter share the instance lock, so a reader on another thread sees the latest
     * URI.
     */
    public synchronized void setURI(Uri uri) {
        this.uri = uri;
    }

    public synchronized Uri getUri() {
        return uri;
    }

    private Uri uri;

    /**
     * Passes a null Context to ImageView.
     */
    protected URIImageView() {
        super(null);
    }
}
