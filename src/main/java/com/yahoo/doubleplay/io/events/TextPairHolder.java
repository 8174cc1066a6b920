/*
 * Exposes two string fields through getters; nothing in this class assigns either field.
 */
package com.yahoo.doubleplay.io.events;

/**
 * Wraps two texts.
 *
 */
public class TextPairHolder {

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
