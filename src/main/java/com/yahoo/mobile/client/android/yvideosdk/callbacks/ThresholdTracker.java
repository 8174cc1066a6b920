package com.yahoo.mobile.client.android.yvideosdk.callbacks;

/**
 * An abstract class that can be used to track progress thresholds.
 *
 * <p>The tracker will keep track of progress values passed to it via {@link #track(float)}. The {@link #onThresholdReached(int)} method will only get called if the value for a new index is
 * reached, which is identified by the threshold value.
 */
public abstract class ThresholdTracker {
    /**
     * Must be ascending: indexFor scans from the end and takes the highest threshold not above the
     * value.
     */
    private final float[] thresholds;
    private int currentIndex;

    public ThresholdTracker(float[] thresholds) {
        this.thresholds = thresholds;
        reset();
    }

    private int indexFor(float value) {
        // Example with {0, 25, 50}: value 30 gives index 1, 50 gives 2, -5 gives -1.
        for (int i = thresholds.length - 1; i >= 0; i--) {
            if (value >= thresholds[i]) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Refresh the index that the progress value is in.
     *
     * @param value the most recent progress value
     * @return the threshold value for the new index (or -1 if the index didn't change or the value
     * is NaN).
     */
    private float updateIndex(float value) {
        float newThreshold = -1f;

        // NaN leaves currentIndex unchanged and reports nothing.
        if (!Float.isNaN(value)) {
            int newIndex = indexFor(value);

            // Dropping below every threshold or staying in the same band reports nothing; moving
            // back to a lower band does report.
            if (newIndex >= 0 && currentIndex != newIndex) {
                newThreshold = thresholds[newIndex];
            }

            // Stored even when -1, so crossing the first threshold again fires again.
            currentIndex = newIndex;
        }

        return newThreshold;
    }

    /**
     * Reset the index to an 'unmarked' state. Will not invoke {@link #onThresholdReached}
     */
    public void reset() {
        currentIndex = -1;
    }

    /**
     * Notify the tracker of a new progress value.
     *
     * <p>If a new progress index is reached, {@link #onThresholdReached(int)} will be called with the index value.
     *
     * @param value the most recent progress value
     */
    public void track(float value) {
        float threshold = updateIndex(value);
        // A threshold below zero looks the same as the -1 sentinel here, so it never triggers a
        // callback.
        if (threshold >= 0) {
            onThresholdReached(currentIndex);
        }
    }

    /**
     * Called when a new index is reached.
     *
     * @param index the threshold's index
     */
    public abstract void onThresholdReached(int index);
}
