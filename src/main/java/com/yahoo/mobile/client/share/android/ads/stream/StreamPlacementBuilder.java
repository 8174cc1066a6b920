package com.yahoo.mobile.client.share.android.ads.stream;

import com.yahoo.mobile.client.share.android.ads.core.CopyableSettings;
import com.yahoo.mobile.client.share.android.ads.core.SettingsSource;

import java.util.Map;

/**
 * Builder used to create and configure a StreamPlacement object.
 *
 */
public class StreamPlacementBuilder extends SettingsSource {

    @Override
    protected CopyableSettings createSettings() {
        return this.newPlacement();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings obj) {
        return this.copyPlacement(obj);
    }

    protected StreamPlacement newPlacement() {
        return new StreamPlacement();
    }

    /**
     * Throws ClassCastException if iobj is not a StreamPlacement.
     */
    protected StreamPlacement copyPlacement(CopyableSettings iobj) {
        StreamPlacement obj = (StreamPlacement) iobj;
        try {
            // The placement receives a copy, so later calls on this builder do not change
            // placements it has already produced.
            obj.settings = settings.copy();
        }
        catch (CloneNotSupportedException ex) {
            // The settings class is Cloneable, so this is not expected.
        }
        return obj;
    }

    public StreamPlacementBuilder() {
        settings = new StreamPlacementSettings();
    }


    /**
     * Only values that old explicitly set overwrite this builder's values. A null oldMap leaves
     * the builder unchanged. Any other SettingsSource type throws ClassCastException.
     */
    public StreamPlacementBuilder mergeFrom(SettingsSource oldMap) {
        if (oldMap != null) {
            StreamPlacementBuilder old = (StreamPlacementBuilder) oldMap;
    
            settings.mergeFrom(old.settings);
        }

        return this;
    }

    /**
     * Only the "_placement" entry is read. A null map or a missing entry leaves the settings
     * unchanged.
     */
    public StreamPlacementBuilder withPlacementMap(Map<String, Map<String, Object>> placements) {
        if (placements != null) {
            applyPlacement(placements.get("_placement"));
        }

        return this;
    }

    protected void applyPlacement(Map<String, Object> placement) {
        if (placement != null) {
            settings.loadFromMap(placement);
        }
    }

    /**
     * Gives this StreamPlacement the configured minimum number of positions from the start that the
     * first ad will appear.
     */
    public StreamPlacementBuilder withMinPositionsFromTop(int minPositionsFromTop) {
        this.settings.setMinPositionsFromTop(minPositionsFromTop);
        return this;
    }

    /**
     * Gives this StreamPlacement the configured minimum number of positions from the previous ads
     */
    public StreamPlacementBuilder withMinPositionsBetweenAds(int minPositionsBetweenAds) {
        this.settings.setMinPositionsBetweenAds(minPositionsBetweenAds);
        return this;
    }

    private StreamPlacementSettings settings;
}
