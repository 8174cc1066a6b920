package com.yahoo.mobile.client.android.updates;

import android.app.Activity;
import android.os.AsyncTask;

import com.yahoo.mobile.client.share.app.AppBase;

import net.hockeyapp.android.CheckUpdateTask;

import org.json.JSONArray;

/**
 * Extension of HockeyApp's update task.
 */
public class HockeyUpdateTask extends CheckUpdateTask {

    /**
     * Kept across calls so a later call can reuse a task that is still pending or running instead
     * of starting another.
     */
    private static CheckUpdateTask runningTask;

    @Override
    protected void onPostExecute(Object jsonData) {
        // The result arrives as Object and is cast. Anything other than a JSONArray throws
        // ClassCastException here.
        handleResult((JSONArray) jsonData);
    }

    /**
     * Private, so instances come only from checkForUpdates.
     */
    private HockeyUpdateTask(final Activity activity, final String strURL, final String appIdentifier,
            final boolean isManual) {
        super(activity, strURL, appIdentifier, isManual);
    }

    /**
     * Called when task completes
     *
     * @param updateInfo the update info
     */
    @Override
    protected void handleResult(final JSONArray updateInfo) {
        // call the super class
        super.handleResult(updateInfo);
    }

    @Override
    protected void onCancelled() {
        // call the super class
        super.onCancelled();
    }

    /**
     * Checks for app updates
     *
     * @param activity the activity to referece
     */
    public static void checkForUpdates(Activity activity, boolean isManual) {
        // Does nothing at all unless the ENABLE_HOCKEY flag is set.
        if (AppBase.getBoolean("ENABLE_HOCKEY")) {
            if (runningTask == null || runningTask.isCancelled() || runningTask.getStatus() == AsyncTask.Status.FINISHED) {
                // Build and execute
                runningTask = new HockeyUpdateTask(activity, AppBase.getStringValue("HOCKEY_SERVER"), null, isManual);
                // An AsyncTask can execute only once, which is why each new check builds a fresh
                // instance.
                runningTask.execute();
            } else {
                // hand the running task the new activity
                runningTask.attach(activity);
            }
        }
    }
}
