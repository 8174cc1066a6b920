/*
 * Settings object holding one BackgroundStyle record. The record is carried along through the
 * CopyableSettings copy path, and its backgroundColor value is exposed as the style flag.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * <p>
 * Provides style-related settings.
 * </p>
 *
 */
public abstract class AdStyle
    extends CopyableSettings
{
    BackgroundStyle styleData;
    
    // CopyableSettings contract
    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoAdStyle(target);
    }
    
    protected AdStyle()
    {
        super();
    }
    
    protected AdStyle copyIntoAdStyle(CopyableSettings target) throws CloneNotSupportedException
    {
        AdStyle copy = (AdStyle) target;
        
        // A null record stays null in the copy rather than being copied.
        if (styleData != null) {
            copy.styleData = styleData.copy();
        }
        
        return copy;
    }

    /**
     * styleData must already be set, for example by AdStyleBuilder, or this call throws.
     */
    public int getStyleFlag(){
        return styleData.backgroundColor;
    }
    
}
