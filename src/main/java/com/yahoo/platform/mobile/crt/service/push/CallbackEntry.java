/*
 * Pairs a listener with the looper its callback runs on; a null looper means the main looper.
 */
package com.yahoo.platform.mobile.crt.service.push;

import android.os.Looper;

class CallbackEntry {
    final MessageListener listener;
    final Looper looper;

    public CallbackEntry(MessageListener listener, Looper looper) {
        this.listener = listener;
        this.looper = looper;
    }
}
