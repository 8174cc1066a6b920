/*
 * Builds FullCardRenderSpec settings by joining the base builder's NativeAdStyle record with a
 * LearnMoreSettings record of its own. The copy, merge and section-reading overrides each handle
 * both records, base first. applyFullCardRenders reads the render, phone, phone fullCard and phone
 * fullCard cpc sections into the same records in that order. createSettings gives an empty spec
 * that applySettings then fills.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public final class FullCardRenderSettings
    extends BaseAdBuilder
{
    private LearnMoreSettings renderData;

    /**
     * The base copy hook and applySettings both lead to copyFullCardSpec, so the extra record is
     * never left out of a copy.
     */
    @Override
    protected AdSettings copyAdSettings(CopyableSettings target)
    {
        return copyFullCardSpec(target);
    }

    @Override
    public BaseAdBuilder merge(SettingsSource source)
    {
        return mergeFullCard(source);
    }

    @Override
    protected CopyableSettings createSettings()
    {
        return newFullCardSpec();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyFullCardSpec(target);
    }

    // custom logic:
    public FullCardRenderSettings()
    {
        super();

        renderData = new LearnMoreSettings();
    }

    protected FullCardRenderSpec newFullCardSpec()
    {
        return new FullCardRenderSpec();
    }

    protected FullCardRenderSpec copyFullCardSpec(CopyableSettings target)
    {
        // Reached through super since copyAdSettings here points back to this method; calling it
        // plainly would recurse forever.
        super.copyAdSettings(target);

        FullCardRenderSpec spec = (FullCardRenderSpec) target;

        try {
            // A failed duplicate is ignored, leaving the spec's renderData untouched.
            spec.renderData = renderData.duplicate();
        }
        catch (CloneNotSupportedException e) {
        }

        return spec;
    }


    public FullCardRenderSettings mergeFullCard(SettingsSource source)
    {
        if (source != null) {
            // The source must be a FullCardRenderSettings, or the cast throws; the base record
            // merges first.
            super.merge(source);

            FullCardRenderSettings other = (FullCardRenderSettings) source;
            renderData.mergeFrom(other.renderData);
        }

        return this;
    }

    public FullCardRenderSettings applyFullCardRenders(Map<String, Map<String, Object>> map, Context context)
    {
        if (map != null) {
            // Absent keys give null sections, which applySection ignores.
            applySection(map.get("_render"), context);
            applySection(map.get("_render_phone"), context);
            applySection(map.get("_render_phone_fullCard"), context);
            applySection(map.get("_render_phone_fullCard_cpc"), context);
        }

        return this;
    }

    @Override
    public void applySection(Map<String, Object> map, Context context)
    {
        if (map != null) {
            // The same map feeds both records, so one section may set values in each.
            super.applySection(map, context);
            renderData.applyMap(map, context);
        }
    }
}
