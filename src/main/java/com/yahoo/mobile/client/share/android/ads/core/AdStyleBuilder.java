/*
 * Builds AdStyle settings. It collects one BackgroundStyle record from maps and from merged
 * builders, then copies that record into the target AdStyle when settings are applied.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

public abstract class AdStyleBuilder
    extends SettingsSource
{
    // Superclass Override:
    @Override
    protected CopyableSettings applySettings(CopyableSettings target)
    {
        return copyAdStyle(target);
    }

    private BackgroundStyle settings;

    public AdStyleBuilder()
    {
        settings = new BackgroundStyle();
    }

    protected AdStyle copyAdStyle(CopyableSettings target)
    {
        // The target must be an AdStyle; if the copy fails, the exception is dropped and the
        // target's styleData is left as it was.
        AdStyle style = (AdStyle) target;
        try {
            style.styleData = settings.copy();
        }
        catch (CloneNotSupportedException e) {
        }

        return style;
    }

    public AdStyleBuilder merge(SettingsSource source)
    {
        if (source != null) {
            // The source must be an AdStyleBuilder, or the cast throws; its values merge into this
            // builder's record.
            AdStyleBuilder other = (AdStyleBuilder) source;
            settings.mergeFrom(other.settings);
        }

        return this;
    }

    protected void applyMap(Map<String, Object> data)
    {
        if(data != null){
            settings.readFromMap(data);
        }
    }

}
