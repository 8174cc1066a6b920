/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.yahoo.doubleplay.io.events;

public class EmptyEvent { }
