/*
 * Declares an empty final class with no fields or methods.
 */
package com.yahoo.mobile.client.android.datetime;

public final class DateStringStubs {
}
