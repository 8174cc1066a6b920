package com.yahoo.doubleplay.fragment;

/**
 * Simple callback.
 */
public interface SimpleCallback {

    /**
     * Run the callback.
     */
    public void run();

}
