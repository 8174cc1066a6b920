/*
 * Full layout settings: AdSettings plus a LearnMoreSettings record whose localized text and
 * textColor are exposed through TextProvider. createInstance, copyInto and copyIntoAdSettings all
 * end in a new spec or in copyIntoFullSpec, so a copy holds both records.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class FullRenderSpec
    extends AdSettings
    implements TextProvider
{
    LearnMoreSettings renderData;

    // CopyableSettings contract:
    @Override
    protected CopyableSettings createInstance()
    {
        return copyFull();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoFullSpec(target);
    }

    @Override
    protected AdSettings copyIntoAdSettings(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoFullSpec(target);
    }

    FullRenderSpec()
    {
        super();
    }

    // custom logic:
    protected FullRenderSpec copyFull()
    {
        return new FullRenderSpec();
    }

    protected FullRenderSpec copyIntoFullSpec(CopyableSettings target) throws CloneNotSupportedException
    {
        // The super call runs the AdSettings copy, not the override here, which would loop back; a
        // null renderData stays null.
        FullRenderSpec copy = (FullRenderSpec) super.copyIntoAdSettings(target);

        if (renderData != null) {
            copy.renderData = renderData.duplicate();
        }

        return copy;
    }

    @Override
    public String getText(String locale){
        // Requires renderData to be set, as applying FullRenderSettings does.
        return lookupLocalized(renderData.localizedText, locale);
    }

    @Override
    public int getPriority(){
        return renderData.textColor;
    }
}
