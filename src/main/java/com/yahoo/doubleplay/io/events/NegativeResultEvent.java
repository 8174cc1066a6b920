package com.yahoo.doubleplay.io.events;

/**
 * Indicates a response which did not finish successfully.
 *
 * @see com.yahoo.doubleplay.io.events.PositiveResultEvent
 */
public class NegativeResultEvent {}
