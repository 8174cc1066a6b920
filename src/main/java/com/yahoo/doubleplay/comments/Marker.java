package com.yahoo.doubleplay.comments;

/**
 * Marker interface.
 */
public interface Marker {
}
