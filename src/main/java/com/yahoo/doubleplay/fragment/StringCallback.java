package com.yahoo.doubleplay.fragment;

/**
 * String value return.
 */
public interface StringCallback {

    /**
     * Set the value of the string.
     * @param value String value.
     */
    public void onValue(String value);

}
