package com.yahoo.doubleplay.model;

/**
 * Marker interface for tagged entities.
 */
public interface Tagged {
}
