/*
 * Experiment callback that logs the cold-start "no content" performance event through
 * PerformanceUtil once the dispatch it was handed completes; StreamContentActivity passes one in
 * onResume.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import com.yahoo.doubleplay.experiment.ExperimentCallback;
import com.yahoo.mobile.common.util.PerformanceUtil;

class ContentRefreshListener implements ExperimentCallback {
    final StreamContentActivity activity;

    ContentRefreshListener(StreamContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        PerformanceUtil.logColdStartNoContent();
    }

}
