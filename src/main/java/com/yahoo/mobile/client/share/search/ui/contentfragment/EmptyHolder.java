/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.yahoo.mobile.client.share.search.ui.contentfragment;

class EmptyHolder {
}
