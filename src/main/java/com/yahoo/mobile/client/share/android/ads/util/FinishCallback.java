/*
 * Signal with no arguments that is fired when an animation ends.
 */
package com.yahoo.mobile.client.share.android.ads.util;

public interface FinishCallback {
    void onFinished();
}
