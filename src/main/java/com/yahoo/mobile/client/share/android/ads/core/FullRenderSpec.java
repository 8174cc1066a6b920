package com.yahoo.mobile.client.share.android.ads.core;

public class FullRenderSpec
    extends AdSettings
    implements TextProvider
{
    LearnMoreSettings renderData;

    // AdSettings2 contract:
    @Override
    protected AdSettings2 createInstance()
    {
        return copyFull();
    }

    @Override
    protected AdSettings2 copyInto(AdSettings2 target) throws CloneNotSupportedException
    {
        return copyIntoFullSpec(target);
    }

    /**
     * Routing this hook here too means copies made by either path carry renderData.
     */
    @Override
    protected AdSettings copyIntoAdSettings(AdSettings2 target) throws CloneNotSupportedException
    {
        return copyIntoFullSpec(target);
    }

    /**
     * Package-private, so instances are made from within this package.
     */
    FullRenderSpec()
    {
        super();
    }

    // custom logic:
    protected FullRenderSpec copyFull()
    {
        return new FullRenderSpec();
    }

    protected FullRenderSpec copyIntoFullSpec(AdSettings2 target) throws CloneNotSupportedException
    {
        // AdSettings' own copy runs first, so the base data is copied without recursing back here.
        FullRenderSpec copy = (FullRenderSpec) super.copyIntoAdSettings(target);

        if (renderData != null) {
            copy.renderData = renderData.duplicate();
        }

        return copy;
    }

    @Override
    public String getText(String locale){
        return lookupLocalized(renderData.localizedText, locale);
    }

    @Override
    public int getPriority(){
        return renderData.textColor;
    }
}
