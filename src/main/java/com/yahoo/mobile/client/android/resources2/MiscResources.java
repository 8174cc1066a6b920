/*
 * Holds a single named int constant, inlined wherever it is read.
 */
package com.yahoo.mobile.client.android.resources2;

public final class MiscResources {
      public static final int yssdk_yahoo_search_app       = 2131165281;
}
