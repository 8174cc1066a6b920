/*
 * Runnable posted by VisibilityCheckTask through runWhenReady that calls onVisible on that task's
 * card.
 */
package com.yahoo.android.cards.cards.flight.ui;

class VisibilityRecheckTask implements Runnable {
    final VisibilityCheckTask task;

    VisibilityRecheckTask(VisibilityCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.card.onVisible();
    }
}
