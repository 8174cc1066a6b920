/*
 * Applies a data-source result on the handler's thread. It checks the request token again, because
 * reset, release or a newer setDataSource may have run since the task posted it.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

class StateNotifier implements Runnable {

    final SetDataSourceTask task;
    final PlayerState state;

    StateNotifier(SetDataSourceTask task, PlayerState newState) {
        this.task = task;
        state = newState;
    }

    @Override
    public void run() {
        boolean requestOk = task.owner.requestTime == task.requestTime;
        if (requestOk) {
            task.owner.stateHolder.setState(state);
        }
    }
}
