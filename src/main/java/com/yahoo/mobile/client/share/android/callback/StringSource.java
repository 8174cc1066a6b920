package com.yahoo.mobile.client.share.android.callback;

/**
 * Supplies a key and its associated value.
 */
public interface StringSource {
    /**
     * Gets the key.
     *
     * @return the key
     */
    public String getKey();
    /**
     * Gets the value associated with the key.
     *
     * @return the value
     */
    public String getValue();
}
