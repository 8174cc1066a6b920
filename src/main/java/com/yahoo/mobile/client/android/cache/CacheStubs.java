/*
 * Declares an empty final class with no fields or methods.
 */
package com.yahoo.mobile.client.android.cache;

public final class CacheStubs {}
