package com.yahoo.mobile.client.android.homerun.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the manifest declares for the news SyncAdapter: Android's sync manager binds to
 * it to run the adapter.
 */
public class SyncService extends Service {
    private static final Object lock = new Object();
    private static SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
