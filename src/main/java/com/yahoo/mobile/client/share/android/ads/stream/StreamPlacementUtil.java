/*
 * Declares an empty package-private class with no members.
 */
package com.yahoo.mobile.client.share.android.ads.stream;

class StreamPlacementUtil {
}
