package com.yahoo.mobile.client.share.android.ads.core;

/**
 * <p>
 * Provides timing settings in the SDK.
 * </p>
 *
 */
public class AdTiming
    extends CopyableSettings
{
    RequestPolicy timingData;

    // CopyableSettings contract
    @Override
    protected CopyableSettings createInstance()
    {
        return newAdTiming();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoAdTiming(target);
    }

    protected AdTiming newAdTiming()
    {
        return new AdTiming();
    }

    protected AdTiming copyIntoAdTiming(CopyableSettings target) throws CloneNotSupportedException
    {
        AdTiming copy = (AdTiming) target;

        // With null timingData the target keeps whatever it already held.
        if (timingData != null) {
            copy.timingData = timingData.copy();
        }

        return copy;
    }

    /**
     * Return the duration between ad loads.
     *
     * @return duration between ad loads
     */
    public long getDuration(){
        // Throws NullPointerException until timingData is set, as AdTimingBuilder.copyAdTiming
        // does.
        return timingData.minTimeBetweenRequests;
    }

}
