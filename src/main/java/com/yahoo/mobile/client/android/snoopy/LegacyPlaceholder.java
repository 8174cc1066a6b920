/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.yahoo.mobile.client.android.snoopy;

class LegacyPlaceholder {
}
