/*
 * Keeps one process-wide manager for experiment configuration. init must run once with a context
 * before getInstance. When setup succeeds, each registered listener receives the shared
 * YConfigManager. The first config load registers this manager as that YConfigManager's listener,
 * and setup finishing sets the public enabled flag.
 */
package com.yahoo.mobile.client.android.homerun.d;

import android.content.Context;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.SetupListener;
import com.yahoo.android.yconfig.YConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the setup state of the experiment configuration and notifies registered
 * {@link ExperimentListener}s when setup has succeeded.
 */
public class ExperimentManager implements SetupListener {

    /**
     * Static and shared by all callers; set by the first loadConfig.
     */
    private static YConfigManager config;
    private static ExperimentManager instance;
    private static boolean initialized = false;
    /**
     * Set once experiment setup has finished.
     */
    public static boolean enabled = false;

    private Context appContext;
    private boolean configLoaded;

    private final Set<ExperimentListener> listeners = new HashSet<ExperimentListener>();

    private ExperimentManager() { }

    /**
     * Creates the singleton; later calls have no effect. Must be called before
     * {@link #getInstance()}.
     */
    public static void init(Context context) {
        if (!initialized) {
            instance = new ExperimentManager();
            // Only the application context is kept, so the singleton holds no activity.
            instance.appContext = context.getApplicationContext();
            initialized = true;
        }
    }

    public static ExperimentManager getInstance() {
        if (!initialized)
            throw new IllegalStateException("init was not called for HomerunExperimentManager");
        return instance;
    }

    @Override
    public void onSetupSucceeded() {
        // loadConfig runs once per listener but creates and registers the config only the first
        // time; null entries are skipped.
        for (ExperimentListener listener : listeners)
            if (listener != null)
                listener.onConfigLoaded(loadConfig());
    }

    @Override
    public void onSetupFinished() {
    	enabled = true;
    }

    @Override
    public void onSetupError(ConfigError configError) {
    }

    public void addListener(ExperimentListener listener) {
        // Backed by a HashSet, so adding the same listener twice still notifies it once.
        listeners.add(listener);
    }

    public void removeListener(ExperimentListener listener) {
        listeners.remove(listener);
    }

    private YConfigManager loadConfig() {
        if (!configLoaded) {
            configLoaded = true;
            config = YConfigManager.getInstance(appContext.getApplicationContext());
            config.addListener(instance);
        }

        return config;
    }
}
