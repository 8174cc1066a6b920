package com.yahoo.doubleplay.io.events;

/**
 * Usage: Issued when no stream is available.
 */
public class NoStreamEvent{

}
