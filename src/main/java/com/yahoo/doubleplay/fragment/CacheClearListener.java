/*
 * Experiment callback that, on completion, only records a stale cold-start entry through the
 * performance utility.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.experiment.ExperimentCallback;
import com.yahoo.mobile.common.util.PerformanceUtil;

/**
 * Experiment callback.
 */
class CacheClearListener implements ExperimentCallback {

    @Override
    public void onComplete() {
        PerformanceUtil.logColdStartStale();
    }
}
