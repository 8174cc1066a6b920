package com.yahoo.mobile.client.share.android.ads.stream;

import com.yahoo.mobile.client.share.android.ads.core.AdResponse;
import com.yahoo.mobile.client.share.android.ads.core.AdSourceConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

import java.util.Map;

/**
 * Session information used to create stream ad views.
 * 
 */
public class StreamAdSession extends AdResponse {
    /**
     * Initialize a new instance of the StreamAdSession
     * 
     * @param ads
     *            the ads available to display, by key
     * @param signature
     *            the source configuration
     * @param placement
     *            the placement rules used to display the ads
     */
    public StreamAdSession(Map<String, AdUnit> ads, AdSourceConfig signature, StreamPlacement placement) {
        // Only ads and signature go to the base response. The placement is kept separately in this
        // class.
        super(ads, signature);

        this.placement = placement;
    }

    /**
     * Set once by the constructor and never reassigned in this class.
     */
    private StreamPlacement placement;
}
