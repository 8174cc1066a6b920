package com.yahoo.doubleplay.fragment;

/**
 * Interface for a basic callback with no return value
 */
public interface DoneCallback {

    /**
     * Called when the task is complete.
     */
    void onDone();
}
