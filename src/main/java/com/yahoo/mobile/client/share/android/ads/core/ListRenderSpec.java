/*
 * Expandable list layout settings built on AdStyleState, with a LearnMoreSettings record whose
 * localized text and textColor are exposed through TextProvider. createInstance, newAdStyleState,
 * copyInto, copyIntoAdSettings and copyAdStyleState all end in copyList or copyIntoListSpec, so
 * every copy path creates or fills a ListRenderSpec that carries the extra record.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public class ListRenderSpec
    extends AdStyleState
    implements TextProvider
{
    LearnMoreSettings renderData;

    // CopyableSettings contract:
    @Override
    protected CopyableSettings createInstance()
    {
        return copyList();
    }

    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoListSpec(target);
    }

    @Override
    protected AdSettings copyIntoAdSettings(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoListSpec(target);
    }

    @Override
    protected AdStyleState copyAdStyleState(AdSettings target) throws CloneNotSupportedException
    {
        return copyIntoListSpec(target);
    }

    @Override
    protected AdStyleState newAdStyleState()
    {
        return copyList();
    }

    ListRenderSpec()
    {
        super();
    }
    
    // custom logic:
    protected ListRenderSpec copyList()
    {
        return new ListRenderSpec();
    }
    
    protected ListRenderSpec copyIntoListSpec(CopyableSettings target) throws CloneNotSupportedException
    {
        // Reaches the parent's copyAdStyleState through super, since the override in this class
        // would lead straight back here. The parent's result must be a ListRenderSpec for the cast
        // to hold.
        ListRenderSpec copy = (ListRenderSpec) super.copyAdStyleState((AdSettings) target);
        
        if (renderData != null) {
            copy.renderData = renderData.duplicate();
        }
        
        return copy;
    }

    @Override
    public String getText(String locale){
        // renderData must be set, as applying ListRenderSettings does, before text is requested.
        return lookupLocalized(renderData.localizedText, locale);
    }

    @Override
    public int getPriority(){
        return renderData.textColor;
    }
}
