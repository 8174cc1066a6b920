/*
 * One ad unit within a placement: its id, ad sources, slot count, style, size, flags and label.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.List;

public interface AdUnit
{
    AdContext getPlacementKey();
    String getUnitId();
    List<AdSource> getSources();

    int getSlotCount();
    
    AdStyle getStyle();
    int getWidth();
    int getHeight();
    
    int getFlags();
    String getLabel();
}
