package com.yahoo.doubleplay.fragment;

/**
 * Interface for a basic callback with a boolean argument
 */
public interface BooleanCallback {

    /**
     * Called with the boolean result.
     */
    void onToggled(boolean result);
}
