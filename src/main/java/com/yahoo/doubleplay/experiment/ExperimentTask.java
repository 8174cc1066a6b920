/*
 * A Runnable that ExperimentManager.post puts on the main thread. It calls the callback's
 * onComplete and skips a null callback; run never reads the stored manager.
 */
package com.yahoo.doubleplay.experiment;

class ExperimentTask implements Runnable {

    final ExperimentManager manager;
    final ExperimentCallback callback;

    ExperimentTask(ExperimentManager manager, ExperimentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
