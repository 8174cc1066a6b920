package com.yahoo.android.yconfig.internal.transport;

import android.content.Context;

/**
 * Makes the jobs that read config documents: a url with a FetchRequest goes to the config server,
 * a file name without one is read from the app's assets.
 */
public class ConfigFileLoader {
    private final Context context;

    public ConfigFileLoader(Context context) {
        this.context = context;
    }

    public FetchJob load(String location, FetchRequest request) {
        return new FetchJob(context, location, request);
    }
}
