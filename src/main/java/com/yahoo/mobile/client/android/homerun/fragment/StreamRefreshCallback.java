/*
 * Logs the cold-start fresh time through PerformanceUtil once the experiment dispatch started in
 * StreamContentFragment.onResumeHook completes, pairing with the markColdStartFresh call made
 * there.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import com.yahoo.doubleplay.experiment.ExperimentCallback;
import com.yahoo.mobile.common.util.PerformanceUtil;

class StreamRefreshCallback implements ExperimentCallback {
    final StreamContentFragment fragment;
    StreamRefreshCallback(StreamContentFragment streamContentFragment) {fragment = streamContentFragment;}

	@Override
	public void onComplete() {
        // Log the cold start fresh
		PerformanceUtil.logColdStartFresh();
	}

}
