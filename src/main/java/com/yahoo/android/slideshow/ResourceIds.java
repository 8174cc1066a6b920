/*
 * Declares a final class with no members, so it holds no identifiers.
 */
package com.yahoo.android.slideshow;

public final class ResourceIds {
}
