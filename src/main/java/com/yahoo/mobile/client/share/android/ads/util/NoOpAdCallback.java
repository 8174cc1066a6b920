/*
 * Declares no members of its own and only carries the AdMarker type.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import com.yahoo.mobile.client.share.android.ads.AdMarker;

public class NoOpAdCallback implements AdMarker {
}
