/*
 * Holds four placement integers and a bit mask recording which of them have been set, so settings
 * can be layered. loadFromMap sets the values found under their map keys, and mergeFrom copies
 * onto this object only the values the other object marked as set. Every setter both stores its
 * value and raises its bit, and no method clears a bit. copy is a shallow field-by-field clone,
 * flags included.
 */
package com.yahoo.mobile.client.share.android.ads.stream;

import java.util.Map;

final class StreamPlacementSettings implements Cloneable {
    // Bit flags marking which values were set: 2 = from top, 4 = between ads,
    // 8 = secondary from top, 0x10 = secondary between ads.
    protected int flags;
    protected int minPositionsFromTop;
    protected int minPositionsBetweenAds;
    protected int secondaryMinPositionsFromTop;
    protected int secondaryMinPositionsBetweenAds;

    StreamPlacementSettings() {
        flags = 0;
        minPositionsFromTop = 0;
        minPositionsBetweenAds = 0;
        secondaryMinPositionsFromTop = 0;
        secondaryMinPositionsBetweenAds = 0;
    }

    /**
     * clone delegates to copy, so both return the same shallow copy. Object.clone succeeds here
     * because the class implements Cloneable.
     */
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public StreamPlacementSettings copy() throws CloneNotSupportedException {
        return (StreamPlacementSettings) super.clone();
    }

    /**
     * Example: if s.flags is 6, bits 2 and 4 are set, so only minPositionsFromTop and
     * minPositionsBetweenAds are copied and the two secondary values here are kept. A source with
     * flags 0 changes nothing. The copied values' bits are raised on this object through the
     * setters.
     */
    protected void mergeFrom(StreamPlacementSettings s) {
        if (s != null) {
            if ((s.flags & 2) != 0) {
                setMinPositionsFromTop(s.minPositionsFromTop);
            }
    
            if ((s.flags & 4) != 0) {
                setMinPositionsBetweenAds(s.minPositionsBetweenAds);
            }

            if ((s.flags & 8) != 0) {
                setSecondaryMinPositionsFromTop(s.secondaryMinPositionsFromTop);
            }
    
            if ((s.flags & 0x10) != 0) {
                setSecondaryMinPositionsBetweenAds(s.secondaryMinPositionsBetweenAds);
            }
        }
    }

    /**
     * A key that is present with a non-Integer value fails the cast with ClassCastException, and a
     * key mapped to null fails unboxing with NullPointerException. Keys absent from the map leave
     * their field and bit untouched.
     */
    protected void loadFromMap(Map<String, Object> settings) {
        if (settings != null) {

            if (settings.containsKey("minPositionsFromTopForStream")) {
                setMinPositionsFromTop((Integer) settings.get("minPositionsFromTopForStream"));
            }

            if (settings.containsKey("minPositionsBetweenAdsForStream")) {
                setMinPositionsBetweenAds((Integer) settings.get("minPositionsBetweenAdsForStream"));
            }

            if (settings.containsKey("secondaryMinPositionsFromTopForStream")) {
                setSecondaryMinPositionsFromTop((Integer) settings
                        .get("secondaryMinPositionsFromTopForStream"));
            }

            if (settings.containsKey("secondaryMinPositionsBetweenAdsForStream")) {
                setSecondaryMinPositionsBetweenAds((Integer) settings
                        .get("secondaryMinPositionsBetweenAdsForStream"));
            }
        }
    }

    /**
     * Configures the minimum number of positions from the start that the first ad will appear.
     */
    public void setMinPositionsFromTop(int minPositionsFromTop) {
        this.minPositionsFromTop = minPositionsFromTop;
        this.flags |= 2;
    }

    /**
     * Configures the minimum number of positions from the previous ads
     */
    public void setMinPositionsBetweenAds(int minPositionsBetweenAds) {
        this.minPositionsBetweenAds = minPositionsBetweenAds;
        this.flags |= 4;
    }

    /**
     * Configures the secondary minimum number of positions from the start.
     */
    public void setSecondaryMinPositionsFromTop(int secondaryMinPositionsFromTop) {
        this.secondaryMinPositionsFromTop = secondaryMinPositionsFromTop;
        this.flags |= 8;
    }

    /**
     * Configures the secondary minimum number of positions from the previous ads
     */
    public void setSecondaryMinPositionsBetweenAds(int secondaryMinPositionsBetweenAds) {
        this.secondaryMinPositionsBetweenAds = secondaryMinPositionsBetweenAds;
        this.flags |= 0x10;
    }
}
