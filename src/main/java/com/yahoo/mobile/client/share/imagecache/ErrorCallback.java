package com.yahoo.mobile.client.share.imagecache;

import android.net.Uri;

/**
 * Image Loader Callback that is told of load errors.
 */
@Deprecated
public interface ErrorCallback extends UriDrawableCallback {
     /**
      * ImageLoadTask tells only non-cancelled waiters implementing this about load failures.
      */
     public void onError(final Uri uri, int errorCode);
}
