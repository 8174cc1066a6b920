package com.yahoo.doubleplay.io.events;

/**
 * Simply wraps a String.
 *
 */
public class SingleTextHolder {

    /**
     * Read-only from outside, since only a getter is provided.
     */
    private String text;

    public String getText() {
        return text;
    }
}
