/*
 * Receives the current and total playback time as two long values.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

public interface ProgressListener {
    void onProgress(long currentTimeMillis, long totalTimeMillis);
}
