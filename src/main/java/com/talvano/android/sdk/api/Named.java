package com.talvano.android.sdk.api;

/**
 * A model received from the cloud that is identified by its name.
 *
 * @see Agent
 * @see Driver
 *
 */
public interface Named {

    /**
     * @return the name of model
     */
    String getName();
}
