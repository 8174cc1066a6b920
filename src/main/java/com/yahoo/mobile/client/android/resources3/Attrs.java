/*
 * Declares an empty final class with no fields or methods.
 */
package com.yahoo.mobile.client.android.resources3;

public final class Attrs {

}
