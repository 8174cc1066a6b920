/*
 * Adapts a Snoopy Callback to YI13N's StringCallback, passing each received string to onResult
 * unless the wrapped callback is null.
 */
package com.yahoo.mobile.client.android.snoopy;

import com.yahoo.uda.yi13n.StringCallback;

final class CallbackAdapter implements StringCallback {
    final Callback callback;

    CallbackAdapter(final Callback cb) {
        this.callback = cb;
    }

    @Override
    public void onValue(final String string) {
        if (this.callback != null) {
            this.callback.onResult(string);
        }
    }
}
