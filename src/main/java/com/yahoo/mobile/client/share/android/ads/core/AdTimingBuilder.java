/*
 * Builds AdTiming settings from a RequestPolicy record. The record is filled from the "_app"
 * section of a settings map or merged from another builder. createSettings supplies an empty
 * AdTiming and applySettings copies the record into it, so one builder can fill many timing
 * objects.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class AdTimingBuilder
    extends SettingsSource
{
    private RequestPolicy settings;

    // Superclass Override:
    @Override
    protected CopyableSettings createSettings()
    {
        return newAdTiming();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyAdTiming(target);
    }

    public AdTimingBuilder()
    {
        settings = new RequestPolicy();
    }

    protected AdTiming newAdTiming()
    {
        return new AdTiming();
    }

    protected AdTiming copyAdTiming(CopyableSettings target)
    {
        AdTiming timing = (AdTiming) target;

        // If the copy fails, the exception is dropped and timingData keeps its previous value.
        try {
            timing.timingData = settings.copy();
        }
        catch (CloneNotSupportedException e) {
        }

        return timing;
    }

    public AdTimingBuilder merge(SettingsSource source)
    {
        if (source != null) {
            // The source must be an AdTimingBuilder, or the cast throws.
            AdTimingBuilder other = (AdTimingBuilder) source;
            settings.mergeFrom(other.settings);
        }

        return this;
    }

    public AdTimingBuilder applyApp(Map<String, Map<String, Object>> map, Context context)
    {
        if (map != null) {
            // Only the "_app" entry is read; when it is absent, applyMap receives null and does
            // nothing.
            Map<String, Object> item = map.get("_app");
            applyMap(item, context);
        }

        return this;
    }

    protected void applyMap(Map<String, Object> data, Context context)
    {
        if(data != null){
            // The context is passed through from applyApp because reading the map needs it.
            settings.readFromMap(data, context);
        }
    }
}
