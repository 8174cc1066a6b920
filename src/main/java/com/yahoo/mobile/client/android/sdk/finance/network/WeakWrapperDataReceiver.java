package com.yahoo.mobile.client.android.sdk.finance.network;

import com.yahoo.mobile.client.android.sdk.finance.util.DebugLog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A receiver that holds its delegate weakly, so a pending request does not keep a screen alive,
 * and that keeps a failure in its handling from reaching the network code.
 */
public abstract class WeakWrapperDataReceiver<T, D> implements DataReceiver<T> {

    private final WeakReference<D> delegate;

    protected WeakWrapperDataReceiver(D delegate) {
        this.delegate = new WeakReference<D>(delegate);
    }

    protected D getDelegate() {
        return delegate.get();
    }

    protected abstract void safeDidReceiveData(List<T> data, boolean isCached);

    protected abstract void safeDidFailToReceiveData();

    @Override
    public void didReceiveData(List<T> data, boolean isCached) {
        try {
            safeDidReceiveData(data, isCached);
        } catch (RuntimeException e) {
            DebugLog.e("Receiver failed: " + e);
        }
    }

    @Override
    public void didFailToReceiveData() {
        try {
            safeDidFailToReceiveData();
        } catch (RuntimeException e) {
            DebugLog.e("Receiver failed: " + e);
        }
    }
}
