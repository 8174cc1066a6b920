package com.yahoo.doubleplay.io.events;

/**
 * Usage: An event which is issued when a request to the server returns no content or fails.
 */
public class NoNewsEvent {}
