package com.yahoo.doubleplay.experiment;

/**
 * Called on the main thread by ExperimentManager once the experiment setup has settled.
 */
public interface ExperimentCallback {
    void onComplete();
}
