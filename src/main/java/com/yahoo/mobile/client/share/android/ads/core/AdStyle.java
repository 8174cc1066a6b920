package com.yahoo.mobile.client.share.android.ads.core;

/**
 * <p>
 * Provides style-related settings.
 * </p>
 *
 */
public abstract class AdStyle
    extends AdSettings2
{
    BackgroundStyle styleData;
    
    // AdSettings2 contract
    @Override
    protected AdSettings2 copyInto(AdSettings2 target) throws CloneNotSupportedException
    {
        return copyIntoAdStyle(target);
    }
    
    protected AdStyle()
    {
        super();
    }
    
    protected AdStyle copyIntoAdStyle(AdSettings2 target) throws CloneNotSupportedException
    {
        AdStyle copy = (AdStyle) target;
        
        // With null styleData the target keeps whatever it already held.
        if (styleData != null) {
            copy.styleData = styleData.copy();
        }
        
        return copy;
    }

    public int getStyleFlag(){
        // Throws until styleData is set, as AdStyleBuilder.copyAdStyle does.
        return styleData.backgroundColor;
    }
    
}
