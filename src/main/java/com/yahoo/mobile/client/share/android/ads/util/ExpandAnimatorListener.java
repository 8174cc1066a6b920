package com.yahoo.mobile.client.share.android.ads.util;

/**
 * Each call to b runs the callback, which must not be null.
 */
final class ExpandAnimatorListener extends com.a.a.d_2 {
    final FinishCallback callback;

    ExpandAnimatorListener(FinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(com.a.a.a_2 animation) {
        callback.onFinished();
    }
}
