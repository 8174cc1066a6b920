/*
 * Builds ListRenderSpec settings on top of AdStyleConfigBuilder, adding a LearnMoreSettings
 * record. The copy, merge, creation and style-state hooks of both parent layers are overridden to
 * lead to copyListSpec, mergeList or newListSpec, so any entry point handles the list record as
 * well. applyListRenders reads the render, phone, phone expandable and phone expandable cpc
 * sections into the same records, in that order.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public final class ListRenderSettings
    extends AdStyleConfigBuilder
{
    private LearnMoreSettings renderData;

    @Override
    protected AdSettings copyAdSettings(CopyableSettings target)
    {
        return copyListSpec(target);
    }

    @Override
    public BaseAdBuilder merge(SettingsSource source)
    {
        return mergeList(source);
    }

    /**
     * Both createSettings and newAdStyleState return a fresh ListRenderSpec, so either parent path
     * gets the same kind of object.
     */
    @Override
    protected AdSettings createSettings()
    {
        return newListSpec();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyListSpec(target);
    }

    @Override
    public AdStyleConfigBuilder mergeStyleFrom(SettingsSource source)
    {
        return mergeList(source);
    }

    @Override
    protected AdStyleState newAdStyleState()
    {
        return newListSpec();
    }

    @Override
    protected AdStyleState copyAdStyleState(AdSettings target)
    {
        return copyListSpec(target);
    }

    // custom logic:
    public ListRenderSettings()
    {
        super();

        renderData = new LearnMoreSettings();
    }
    
    protected ListRenderSpec newListSpec()
    {
        return new ListRenderSpec();
    }
    
    protected ListRenderSpec copyListSpec(CopyableSettings target)
    {
        // Goes through super because copyAdStyleState is overridden here to call this method; a
        // plain call would recurse. The casts require the target to be a ListRenderSpec.
        super.copyAdStyleState((AdSettings) target);

        ListRenderSpec spec = (ListRenderSpec) target;
        
        try {
            // If duplicate fails, the exception is dropped and the spec's renderData is left as it
            // was.
            spec.renderData = renderData.duplicate();
        }
        catch (CloneNotSupportedException e) {
        }
        
        return spec;
    }

    public ListRenderSettings mergeList(SettingsSource source)
    {
        if (source != null) {
            // Uses super.mergeStyleFrom because this class overrides mergeStyleFrom to call
            // mergeList, and a plain call would loop. The later cast needs the source to be a
            // ListRenderSettings.
            super.mergeStyleFrom(source);

            ListRenderSettings other = (ListRenderSettings) source;
            renderData.mergeFrom(other.renderData);
        }
        
        return this;
    }
    
    public ListRenderSettings applyListRenders(Map<String, Map<String, Object>> map, Context context)
    {
        if (map != null) {
            // Missing keys give null sections, which applySection skips.
            applySection(map.get("_render"), context);
            applySection(map.get("_render_phone"), context);
            applySection(map.get("_render_phone_expandable"), context);
            applySection(map.get("_render_phone_expandable_cpc"), context);
        }
        
        return this;
    }

    @Override
    public void applySection(Map<String, Object> map, Context context)
    {
        if (map != null) {
            // The same map goes to the parent builder and to the list record, so one section can
            // set values in both.
            super.applySection(map, context);
            renderData.applyMap(map, context);
        }
    }
}
