/*
 * Relays each ad quartile event from the ad progress machinery to the owning controller's
 * dispatchQuartileEvent.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ads.AdProgressListener;
import com.yahoo.videoads.constants.VastTrackingEvent;

class ErrorEventListener extends AdProgressListener {
    final PlaybackController owner;

    ErrorEventListener(PlaybackController controller) {
        super();
        owner = controller;
    }

    @Override
    public void onQuartile(VastTrackingEvent event) {
        owner.dispatchQuartileEvent(event);
    }
}
