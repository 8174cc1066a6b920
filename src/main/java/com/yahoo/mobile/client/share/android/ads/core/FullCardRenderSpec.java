/*
 * Full-card layout settings: AdSettings plus a LearnMoreSettings record whose localized text and
 * textColor are served through TextProvider. createInstance, copyInto and copyIntoAdSettings all
 * end in a new spec or in copyIntoFullCardSpec, so copies keep both records.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class FullCardRenderSpec
    extends AdSettings
    implements TextProvider
{
    LearnMoreSettings renderData;

    // CopyableSettings contract:
    @Override
    protected CopyableSettings createInstance()
    {
        return copyFullCard();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoFullCardSpec(target);
    }

    @Override
    protected AdSettings copyIntoAdSettings(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoFullCardSpec(target);
    }

    FullCardRenderSpec()
    {
        super();
    }

    // custom logic:
    protected FullCardRenderSpec copyFullCard()
    {
        return new FullCardRenderSpec();
    }

    protected FullCardRenderSpec copyIntoFullCardSpec(CopyableSettings target) throws CloneNotSupportedException
    {
        // The super call runs the AdSettings copy rather than this class's override, which would
        // come straight back here; a null renderData is not copied.
        FullCardRenderSpec copy = (FullCardRenderSpec) super.copyIntoAdSettings(target);

        if (renderData != null) {
            copy.renderData = renderData.duplicate();
        }

        return copy;
    }

    @Override
    public String getText(String locale){
        // renderData must be set, as applying FullCardRenderSettings does, before this is called.
        return lookupLocalized(renderData.localizedText, locale);
    }

    @Override
    public int getPriority(){
        return renderData.textColor;
    }
}
