package com.yahoo.mobile.client.share.android.ads.stream;

import com.yahoo.mobile.client.share.android.ads.core.CopyableSettings;

/**
 * Settings that define how ads are shown in a stream.
 * 
 */
public class StreamPlacement extends CopyableSettings {

    @Override
    protected CopyableSettings createInstance() {
        return this.newInstance();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings obj) throws CloneNotSupportedException {
        // Implementation of the base copy hook. It fills obj from this placement and returns obj.
        return this.copyIntoStreamPlacement(obj);
    }

    StreamPlacement() {
        // Starts with unset settings: all values 0 and no flags.
        settings = new StreamPlacementSettings();
    }

    protected StreamPlacement newInstance() {
        return new StreamPlacement();
    }

    protected StreamPlacement copyIntoStreamPlacement(CopyableSettings idest) throws CloneNotSupportedException {
        // Throws ClassCastException if idest is not a StreamPlacement.
        StreamPlacement dest = (StreamPlacement) idest;

        // When settings is null, dest keeps whatever settings it already had.
        if (settings != null) {
            // dest receives its own copy, so later changes on either side do not reach the other.
            dest.settings = settings.copy();
        }

        return dest;
    }

    /**
     * Gets the minimum number of positions from the start that the first ad
     * will appear.
     */
    public int getMinPositionsFromTop() {
        StreamPlacement s = this;
        // Throws NullPointerException if settings has been set to null.
        return (s.settings.minPositionsFromTop);
    }

    /**
     * Gets the minimum number of positions from the previous ads
     */
    public int getMinPositionsBetweenAds() {
        StreamPlacement s = this;
        return (s.settings.minPositionsBetweenAds);
    }

    /**
     * Returns the internal string representation
     */
    @Override
    public String toString() {
        StreamPlacementSettings s = this.settings;
        // Example with from top 2, between ads 5 and both secondary values unset:
        // "{AUPP[t=2,i=5,ts=0,is=0]}".
        return "{AUPP[" + "t=" + s.minPositionsFromTop + ",i=" + s.minPositionsBetweenAds + ",ts="
                + s.secondaryMinPositionsFromTop + ",is=" + s.secondaryMinPositionsBetweenAds + "]}";
    }

    StreamPlacementSettings settings;
}
