package com.yahoo.mobile.common.util;

/**
 * General purpose boolean listener.
 */
public interface BooleanListener
{
    /**
     * Receives the new value of the watched flag.
     */
    void onChanged(boolean value);
}
