package com.yahoo.mobile.client.android.snoopy;

/**
 * Told when a cookie operation completes; the error is null on success.
 */
public interface ErrorCallback {

    void onCompleted(ErrorCode error);
}
