/*
 * A static-initialized singleton that ties YConfigManager setup events to telemetry and to
 * delivery of ExperimentCallback objects. init creates the instance, registers it as a
 * SetupListener and reads the bucket id. dispatch either queues callbacks or posts them to the
 * main thread as ExperimentTask. onSetupSucceeded enables telemetry and flushes the queue when in
 * a QA environment, or when the "enable_telemetry" config flag and DoublePlay.isScrollEnabled are
 * both true; otherwise it drops the queue.
 */
package com.yahoo.doubleplay.experiment;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.yahoo.android.yconfig.ConfigAccessor;
import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.SetupListener;
import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.telemetry.TelemetryManager;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ExperimentManager implements SetupListener{

    private static ExperimentManager instance;
    /**
     * init runs only once; later calls are ignored, even with a different context.
     */
    private static boolean initialized = false;
    private static int bucketId;
    private static YConfigManager yConfig;
    /**
     * True once telemetry is enabled; dispatch posts callbacks only while it is true.
     */
    private boolean coldStart;

    /**
     * Null after stopQueuing, after which callbacks that would have been queued are dropped.
     */
    private Queue<ExperimentCallback> pendingCalls;
    /**
     * Set by onSetupFinished; from then on dispatch no longer queues.
     */
    private boolean updatingConfig = false;

    private static Handler mainHandler;

    private Context appContext;

    public static void init(Context context) {
        if (!initialized) {
            instance = new ExperimentManager();
            mainHandler = new Handler(context.getApplicationContext().getMainLooper());
            initialized = true;
            instance.appContext = context.getApplicationContext();
            yConfig = YConfigManager.getInstance(context.getApplicationContext());
            yConfig.addListener(instance);
            resolveBucket();
        }
    }

    private ExperimentManager() {
        pendingCalls = new ConcurrentLinkedQueue<ExperimentCallback>();
    }

    /**
     * Throws until init has run once.
     */
    public static ExperimentManager getInstance() {
        if (!initialized) {
            throw new IllegalStateException("init(Context) was not called for DoublePlayExperimentManager");
        }
        return instance;
    }

    /**
     * Outside QA, a callback is queued before setup finishes. After setup finishes it is posted
     * only if coldStart is true, and otherwise it is neither queued nor run. In QA the first
     * dispatch enables telemetry and sets coldStart.
     */
    public void dispatch(ExperimentCallback cb) {
        if (shouldQueue()) {
            if (pendingCalls != null) {
                pendingCalls.add(cb);
            }
        } else {
            if (!coldStart) {
                if (isQaEnvironment()) {
                    enableTelemetry();
                    coldStart = true;
                }
            }
            if (coldStart) {
                post(cb);
            }
        }
    }

    /**
     * A QA environment never queues, whatever the setup state.
     */
    private boolean shouldQueue() {
        return !updatingConfig && !isQaEnvironment();
    }

    private void post(ExperimentCallback cb) {
        // The callback runs on the main looper, whatever thread dispatch was called from.
        mainHandler.post(new ExperimentTask(this, cb));
    }

    @Override
    public void onSetupSucceeded() {
        updateTelemetryState();
    }

    @Override
    public void onSetupFinished() {
        updatingConfig = true;
    }

    @Override
    public void onSetupError(ConfigError error) {
        // Clearing coldStart means later non-QA dispatches after setup finishes are not posted.
        coldStart = false;
    }


    private void updateTelemetryState() {
        if (isQaEnvironment()) {
            coldStart = true;
            enableTelemetry();
            flushPending();
        } else {
            boolean enableTelemetry = getYConfig().getDefaultConfig().getBoolean("enable_telemetry");
            boolean telemetryAllowed = DoublePlay.getInstance().isScrollEnabled();
            // Both the config flag and the DoublePlay setting must be true.
            coldStart = enableTelemetry && telemetryAllowed;
            if (coldStart) {
                enableTelemetry();
                flushPending();
            } else {
                // Queued callbacks are discarded without running, and telemetry is left as it was.
                stopQueuing();
            }
        }
    }

    private boolean isQaEnvironment() {
        String env = AppBase.getStringValue("ENVIRONMENT");
        // True only for one of two QA environment names; a blank or any other value is false.
        return !StringUtils.isBlank(env) && ("qa_obfuscated".equals(env) || "qa".equals(env));
    }

    /**
     * Drains the queue in first-in order, posting each callback.
     */
    private synchronized void flushPending() {
        while (pendingCalls != null && pendingCalls.size() > 0) {
            post(pendingCalls.poll());
        }
    }

    private void stopQueuing() {
        pendingCalls = null;
    }

    private void enableTelemetry() {
        // The log line appears only when the log level is INFO or lower.
        if (AppLog.level <= Log.INFO) {
            AppLog.info("DoublePlayExperimentManager", "Telemetry cold start enabled");
        }
        TelemetryManager.getInstance().setEnabled(true);
    }

    /**
     * Stays 0 until resolveBucket finds an enabled experiment.
     */
    public static int getBucketId() {
        return bucketId;
    }

    private YConfigManager getYConfig() {
        return yConfig;
    }

    private static void resolveBucket() {
        Experiment[] experiments = Experiment.values();
        ConfigAccessor config;
        // The value always comes from the shared "bucket" key; the loop only decides whether it is
        // read, and stops at the first enabled experiment.
        for (final Experiment experiment: experiments) {
            config = ExperimentManager.yConfig.getDefaultConfig();
            if (config.getBoolean(experiment.getKey())) {
                bucketId = config.getInt("bucket");
                CrashManager.trackBreadcrumbGlobal("Bucket ID: " + bucketId);
                break;
            }
        }
    }
}
