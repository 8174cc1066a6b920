package com.yahoo.doubleplay.io.events;

/**
 * Indicates a response which completed without error.
 *
 * @see com.yahoo.doubleplay.io.events.NegativeResultEvent
 */
public class PositiveResultEvent {}
