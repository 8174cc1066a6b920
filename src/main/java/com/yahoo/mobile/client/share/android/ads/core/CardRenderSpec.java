/*
 * Card layout settings made of AdSettings plus a LearnMoreSettings record. The record's localized
 * text and textColor are exposed through TextProvider. createInstance, copyInto and
 * copyIntoAdSettings all end in a new spec or in copyIntoCardSpec, so a copy carries both records.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class CardRenderSpec
    extends AdSettings
    implements TextProvider
{
    LearnMoreSettings renderData;

    // CopyableSettings contract:
    @Override
    protected CopyableSettings createInstance()
    {
        return copyCard();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoCardSpec(target);
    }

    @Override
    protected AdSettings copyIntoAdSettings(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoCardSpec(target);
    }
    
    CardRenderSpec()
    {
        super();
    }
    
    // custom logic:
    protected CardRenderSpec copyCard()
    {
        return new CardRenderSpec();
    }
    
    protected CardRenderSpec copyIntoCardSpec(CopyableSettings target) throws CloneNotSupportedException
    {
        // The super call reaches the AdSettings copy, not this class's override, which would loop
        // back here; a null renderData stays null.
        CardRenderSpec copy = (CardRenderSpec) super.copyIntoAdSettings(target);
        
        if (renderData != null) {
            copy.renderData = renderData.duplicate();
        }
        
        return copy;
    }

    @Override
    public String getText(String locale){
        // renderData must be set, as applying CardRenderSettings does, before text is read.
        return lookupLocalized(renderData.localizedText, locale);
    }

    @Override
    public int getPriority(){
        return renderData.textColor;
    }
}
