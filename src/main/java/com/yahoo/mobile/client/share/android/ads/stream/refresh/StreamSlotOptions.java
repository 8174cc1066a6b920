package com.yahoo.mobile.client.share.android.ads.stream.refresh;

import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;

/**
 * Slot options of a stream: the placement whose config ("ymad:3:<placement>") and ad call the
 * slot uses, and the section that requests are batched by.
 */
public class StreamSlotOptions extends AdSlotOptions {
    private final String placementId;
    private final String sectionId;

    public StreamSlotOptions(String placementId, String sectionId) {
        this.placementId = placementId;
        this.sectionId = sectionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSectionId() {
        return sectionId;
    }
}
