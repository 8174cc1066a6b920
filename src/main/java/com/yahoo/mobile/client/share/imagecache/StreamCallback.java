/*
 * Receives the image stream with its uri and load options.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

import java.io.InputStream;

public interface StreamCallback extends ErrorCallback {
    public void onStream(InputStream stream, Uri uri, ImageLoadOptions options);
}
