/*
 * Receives progress updates for a uri, plus inherited error reporting.
 */
package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

public interface ProgressCallback extends ErrorCallback {
    public void onProgress(Uri uri, int currentProgress);
}
