/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.yahoo.mobile.client.android.homerun.scroll;

class ScrollUtils {

}
