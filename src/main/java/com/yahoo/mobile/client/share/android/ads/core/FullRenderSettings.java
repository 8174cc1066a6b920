/*
 * Builds FullRenderSpec settings from the base builder's record plus its own LearnMoreSettings
 * record. The copy, merge and section-reading overrides each handle both records, base first.
 * applyFullRenders reads the render, phone, phone full and phone full cpc sections into the same
 * records, in that order. createSettings supplies the empty spec that applySettings fills.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public final class FullRenderSettings
    extends BaseAdBuilder
{
    private LearnMoreSettings renderData;

    /**
     * The base copy hook and applySettings both route to copyFullSpec, so either path copies the
     * second record too.
     */
    @Override
    protected AdSettings copyAdSettings(CopyableSettings target)
    {
        return copyFullSpec(target);
    }

    @Override
    public BaseAdBuilder merge(SettingsSource source)
    {
        return mergeFull(source);
    }

    @Override
    protected CopyableSettings createSettings()
    {
        return newFullSpec();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyFullSpec(target);
    }

    // custom logic:
    public FullRenderSettings()
    {
        super();

        renderData = new LearnMoreSettings();
    }

    protected FullRenderSpec newFullSpec()
    {
        return new FullRenderSpec();
    }

    protected FullRenderSpec copyFullSpec(CopyableSettings target)
    {
        // Uses super because copyAdSettings is overridden to call this method, and a plain call
        // would never end.
        super.copyAdSettings(target);

        FullRenderSpec spec = (FullRenderSpec) target;

        try {
            // A failed duplicate is swallowed, leaving the spec's renderData as it was.
            spec.renderData = renderData.duplicate();
        }
        catch (CloneNotSupportedException e) {
        }

        return spec;
    }


    public FullRenderSettings mergeFull(SettingsSource source)
    {
        if (source != null) {
            // The source must be a FullRenderSettings, or the cast throws; base values merge
            // before the extra record.
            super.merge(source);

            FullRenderSettings other = (FullRenderSettings) source;
            renderData.mergeFrom(other.renderData);
        }

        return this;
    }

    public FullRenderSettings applyFullRenders(Map<String, Map<String, Object>> map, Context context)
    {
        if (map != null) {
            // Missing keys produce null sections, which applySection skips.
            applySection(map.get("_render"), context);
            applySection(map.get("_render_phone"), context);
            applySection(map.get("_render_phone_full"), context);
            applySection(map.get("_render_phone_full_cpc"), context);
        }

        return this;
    }

    @Override
    public void applySection(Map<String, Object> map, Context context)
    {
        if (map != null) {
            // One map fills both records, so a single section can hold values for each.
            super.applySection(map, context);
            renderData.applyMap(map, context);
        }
    }
}
