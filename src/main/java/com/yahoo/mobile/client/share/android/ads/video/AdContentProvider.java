/*
 * Contract for supplying an ad slot's rendition unit ids and its slot options.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;

public interface AdContentProvider {
    public AdUnitId[] getRenditions();
    public AdSlotOptions getSlotOptions();
}
