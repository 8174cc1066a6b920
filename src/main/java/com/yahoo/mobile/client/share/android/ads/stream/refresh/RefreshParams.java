package com.yahoo.mobile.client.share.android.ads.stream.refresh;

/** Slot options of the news stream: placement and the reader's language as the section. */
public class RefreshParams extends StreamSlotOptions {
    public RefreshParams(String placementId, String language) {
        super(placementId, language);
    }
}
