/*
 * Runnable that calls the fragment's refreshStream with a flag fixed at construction, so the
 * refresh can be posted to run later.
 */
package com.yahoo.doubleplay.fragment;

/**
 * Refreshes the fragment's stream.
 */
class BooleanSetRunnable implements Runnable {
    final DoublePlayFragment fragment;
    final boolean value;
    BooleanSetRunnable(DoublePlayFragment fragment, boolean value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        fragment.refreshStream(value);
    }
}
