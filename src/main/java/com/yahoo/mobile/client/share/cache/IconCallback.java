/*
 * Receives a fetched icon bitmap, or the exception that stopped it.
 */
package com.yahoo.mobile.client.share.cache;

import android.graphics.Bitmap;

public interface IconCallback {
    public void onSuccess(Bitmap bitmap);
    public void onError(EycException exception);
}
