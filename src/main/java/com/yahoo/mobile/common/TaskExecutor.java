/*
 * Holds one cached thread pool for the whole process: execute hands Runnables to it, and
 * executeTask starts an AsyncTask on that same pool wherever the platform lets a caller pick the
 * executor.
 */
package com.yahoo.mobile.common;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();
    private ExecutorService executor;

    private TaskExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @SuppressLint("NewApi")
    public static <T> void executeTask(AsyncTask<T, ?, ?> asyncTask, T... executeParams) {
        // executeOnExecutor exists only from API level 11, so older devices fall back to the
        // task's own execute with the same parameters.
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(instance.executor, executeParams);
        } else {
            asyncTask.execute(executeParams);
        }
    }
}
