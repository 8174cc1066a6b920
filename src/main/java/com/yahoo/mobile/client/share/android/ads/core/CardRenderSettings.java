/*
 * Builds CardRenderSpec settings by pairing the base builder's record with its own
 * LearnMoreSettings record. The copy, merge and section-reading overrides each handle both
 * records, base first. applyCardRenders reads the render, phone, phone card and phone card cpc
 * sections into the same records in that fixed order. createSettings makes an empty spec and
 * applySettings fills it.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public final class CardRenderSettings
    extends BaseAdBuilder
{
    private LearnMoreSettings renderData;

    /**
     * Both the base copy hook and applySettings lead to copyCardSpec, so either path also copies
     * the card record.
     */
    @Override
    protected AdSettings copyAdSettings(CopyableSettings target)
    {
        return copyCardSpec(target);
    }

    @Override
    public BaseAdBuilder merge(SettingsSource source)
    {
        return mergeCard(source);
    }

    @Override
    protected CopyableSettings createSettings()
    {
        return newCardSpec();
    }

    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyCardSpec(target);
    }

    // custom logic:
    public CardRenderSettings()
    {
        super();

        renderData = new LearnMoreSettings();
    }

    protected CardRenderSpec newCardSpec()
    {
        return new CardRenderSpec();
    }

    protected CardRenderSpec copyCardSpec(CopyableSettings target)
    {
        // Called through super because copyAdSettings is overridden to come here; a plain call
        // would recurse without end.
        super.copyAdSettings(target);

        CardRenderSpec spec = (CardRenderSpec) target;

        try {
            // If duplicate fails, the exception is dropped and the spec's renderData is left
            // unchanged.
            spec.renderData = renderData.duplicate();
        }
        catch (CloneNotSupportedException e) {
        }

        return spec;
    }


    public CardRenderSettings mergeCard(SettingsSource source)
    {
        if (source != null) {
            // The source must be a CardRenderSettings, or the cast throws; the base record merges
            // before the card record.
            super.merge(source);

            CardRenderSettings other = (CardRenderSettings) source;
            renderData.mergeFrom(other.renderData);
        }

        return this;
    }

    public CardRenderSettings applyCardRenders(Map<String, Map<String, Object>> map, Context context)
    {
        if (map != null) {
            // A missing key yields a null section, which applySection skips.
            applySection(map.get("_render"), context);
            applySection(map.get("_render_phone"), context);
            applySection(map.get("_render_phone_card"), context);
            applySection(map.get("_render_phone_card_cpc"), context);
        }

        return this;
    }

    @Override
    public void applySection(Map<String, Object> map, Context context)
    {
        if (map != null) {
            // Both records read the same map, so one section can set base values and card values
            // together.
            super.applySection(map, context);
            renderData.applyMap(map, context);
        }
    }
}
