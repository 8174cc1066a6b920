package com.yahoo.doubleplay.io.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A service that handles a single (serial) or multiple (concurrent) background operations triggered by passed in
 * intents. The service stops itself if all works are done and no new work comes in for {@link #IDLE_TIMEOUT}ms.
 */
public abstract class BackgroundIntentService extends Service {

    /**
     * Log tag name.
     */
    static final String TAG = BackgroundIntentService.class.getSimpleName();

    /**
     * The timeout in ms to stop the service if it keeps idle.
     */
    static final long IDLE_TIMEOUT = TimeUnit.SECONDS.toMillis(30);

    /**
     * The thread pool that handles the intents.
     */
    private ExecutorService executor;

    /**
     * The handler to post runnables on.
     */
    Handler handler;

    /**
     * The list of intent handling futures.
     */
    List<Future<?>> futures;

    private boolean pendingRestart = false;

    /**
     * The runnable that stops the current service.
     */
    final Runnable stopRunnable = new StopServiceRunnable(this);

    /**
     * The runnable that cleans up futures that are done. It also schedules
     * the {@link #stopRunnable} to be called after {@link #IDLE_TIMEOUT}ms
     * if the future list is empty.
     */
    final Runnable cleanupRunnable = new FutureCleanupRunnable(this);

    @Override
    public void onCreate() {
        super.onCreate();

        // Pool size is fixed here from getThreadCount(); a different count only takes effect when
        // the service is next created.
        executor = Executors.newFixedThreadPool(getThreadCount());
        // Created on the main thread in onCreate, so the cleanup and stop runnables run there. As
        // a result, futures is only touched from that thread.
        handler = new Handler();
        futures = new ArrayList<Future<?>>();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (intent != null) {
            AppLog.debug(TAG, String.format("Starting BackgroundIntentService with action: %s.", intent.getAction()));
            AppLog.debug(TAG, String.format("Running %d threads.", getThreadCount()));
            // Cancels a pending idle stop so the service is not stopped while new work is queued.
            handler.removeCallbacks(stopRunnable);
            futures.add(executor.submit(new IntentRunnable(this, intent)));

            if (pendingRestart) {
                return Service.START_REDELIVER_INTENT;
            } else {
                // With START_NOT_STICKY, the system does not recreate the service after killing
                // it.
                return Service.START_NOT_STICKY;
            }
        }

        // A null intent is ignored and queues no work.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent arg0) {
        return null;
    }

    /**
     * Returns the number of threads to run in the thread pool.
     *
     * @return The number of threads.
     */
    protected int getThreadCount() {
        return 1;
    }

    /**
     * Handles the given intent.
     *
     * @param intent
     *            The intent to handle.
     */
    protected abstract void handleIntent(Intent intent);

}
