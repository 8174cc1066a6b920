package com.yahoo.mobile.client.share.android.ads.stream.refresh;

/** Slot options of the full-page ads: placement and the search term as the section. */
public class AdRequest extends StreamSlotOptions {
    public AdRequest(String placementId, String searchTerm) {
        super(placementId, searchTerm);
    }
}
