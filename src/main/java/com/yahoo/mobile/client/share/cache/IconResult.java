/*
 * Carries one icon fetch outcome, with its url and app id, from FetchIconTask's worker thread to
 * delivery.
 */
package com.yahoo.mobile.client.share.cache;

import android.graphics.Bitmap;

class IconResult {
    String url;
    String appId;
    int statusCode;
    Bitmap bitmap;
    Exception error;
    final FetchIconTask owner;

    IconResult(FetchIconTask owner) {
        this.owner = owner;
    }
}
