/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.yahoo.mobile.client.share.cache;

class EycHelper {
}
