package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Collects settings into one NativeAdStyle and hands copies of it to AdSettings targets.
 */
public abstract class BaseAdBuilder
    extends SettingsSource
{
    // Superclass Override:
    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return applySettings((AdSettings) target);
    }

    // The layout builders (RenderConfigBuilder, AdStyleConfigBuilder, the Phone*ConfigBuilder
    // classes) override these names of copyAdSettings, merge and applySection.
    protected AdSettings applySettings(AdSettings target)
    {
        return applyTo(target);
    }

    // applyTo and mergeFrom are the base copy and merge, which the subclasses reach through super;
    // they do not go through copyAdSettings and merge, which ListRenderSettings overrides to come
    // back here through AdStyleConfigBuilder.
    protected AdSettings applyTo(AdSettings target)
    {
        try {
            target.data = settings.copy();
        }
        catch (CloneNotSupportedException e) {
        }

        return target;
    }

    public BaseAdBuilder mergeFrom(SettingsSource source)
    {
        if (source != null) {
            settings.mergeFrom(((BaseAdBuilder) source).settings);
        }

        return this;
    }

    public void applyMap(Map<String, Object> data, Context context)
    {
        applySection(data, context);
    }

    private NativeAdStyle settings;

    public BaseAdBuilder()
    {
        settings = new NativeAdStyle();
    }

    protected AdSettings copyAdSettings(CopyableSettings target)
    {
        AdSettings adSettings = (AdSettings) target;
        // A failed copy is dropped silently, and the target keeps its previous data.
        try {
            adSettings.data = settings.copy();
        }
        catch (CloneNotSupportedException e) {
        }

        return adSettings;
    }

    public BaseAdBuilder merge(SettingsSource source)
    {
        if (source != null) {
            // source must be a BaseAdBuilder, or the cast throws.
            BaseAdBuilder other = (BaseAdBuilder) source;
            settings.mergeFrom(other.settings);
        }

        return this;
    }

    public BaseAdBuilder applyAll(
            Map<String, Map<String, Object>> map,
            Context context,
            List<String> placementKeys)
    {
        if (map != null) {
            if (placementKeys != null) {
                // Sections apply in list order; a key missing from the map gives null, which
                // applySection skips.
                for (String placementKey : placementKeys) {
                    Map<String, Object> item = map.get(placementKey);
                    applySection(item, context);
                }
            }
        }

        return this;
    }

    protected void applySection(Map<String, Object> data, Context context)
    {
        if (data != null) {
            settings.readFromMap(data, context);
        }
    }

}
