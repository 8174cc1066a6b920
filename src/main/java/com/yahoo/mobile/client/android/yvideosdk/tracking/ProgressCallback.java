package com.yahoo.mobile.client.android.yvideosdk.tracking;

/**
 * Type ProgressCallback will call onMarkerReached when the playback has reached one of the progress markers,
 * such as {@link ProgressMarker}.
 *
 * @see ProgressMarker
 */
public interface ProgressCallback {

    /**
     * @param marker the marker that was reached. The default percentages are defined in {@link ProgressMarker}.
     */
    void onMarkerReached(ProgressMarker marker);
}
