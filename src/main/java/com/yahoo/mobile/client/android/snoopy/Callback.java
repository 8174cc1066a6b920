package com.yahoo.mobile.client.android.snoopy;

/**
 * Generic Callback.
 * This interface holds generic callback to return a string
 */
public interface Callback {
    /**
     * Callback with generic string as returned value
     * @param result generic string as returned value
     */
    public void onResult(final String result);
}
