package com.yahoo.mobile.client.android.yvideosdk.ads;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ThresholdTracker;
import com.yahoo.videoads.constants.VastTrackingEvent;

/**
 * Ad-specific progress listener that reports the start, quartile and completion tracking events
 * as the player position reaches each of the corresponding progress points.
 */
public abstract class AdProgressListener extends ThresholdTracker {

    //----- Instance Variables --------------------------------------------------------------------

    private static final VastTrackingEvent[] QUARTILE_EVENTS = new VastTrackingEvent[] {
            VastTrackingEvent.start,
            VastTrackingEvent.firstQuartile,
            VastTrackingEvent.midpoint,
            VastTrackingEvent.thirdQuartile,
            VastTrackingEvent.complete
    };

    /**
     * This array runs parallel to QUARTILE_EVENTS, so threshold i reports event i; both must keep
     * the same length and order.
     */
    private static final float[] PROGRESS_POINTS = new float[] {0.0f, 0.25f, 0.5f, 0.75f, 1.0f};



    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Base constructor
     */
    protected AdProgressListener() {
        super(PROGRESS_POINTS);
    }


    //----- Player Event Handlers -----------------------------------------------------------------


    @Override
    public void onThresholdReached(int index) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        onQuartile(QUARTILE_EVENTS[index]);
    }


    //----- Provided Methods ----------------------------------------------------------------------


    public abstract void onQuartile(VastTrackingEvent quartile);
}
