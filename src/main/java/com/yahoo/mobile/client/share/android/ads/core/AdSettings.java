/*
 * Base for per-layout ad settings that holds one NativeAdStyle record and exposes its fields
 * through getters. Localized strings are resolved for a locale with lookupLocalized. A builder
 * fills data by copying its own record into the settings. copyInto routes to copyIntoAdSettings,
 * so subclasses that override the latter are still reached from the generic copy. loadLayout
 * fetches a layout only when both the layout URL and the file name are present.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.core.util.VolleyLayoutLoader;

import java.net.URL;

/**
 * <p>
 * Settings exposed by a {@link AdSource}. For the most part, callers will not reference or construct this class directly.
 * </p>
 *
 */
public abstract class AdSettings
    extends CopyableSettings
{
    NativeAdStyle data;

    // CopyableSettings contract
    @Override
    protected CopyableSettings copyInto(CopyableSettings target) throws CloneNotSupportedException
    {
        return copyIntoAdSettings(target);
    }

    protected AdSettings()
    {
        super();
    }

    protected AdSettings copyIntoAdSettings(CopyableSettings target) throws CloneNotSupportedException
    {
        AdSettings copy = (AdSettings) target;

        // Null data stays null in the copy; otherwise the copy gets the record returned by
        // data.copy().
        if (data != null) {
            copy.data = data.copy();
        }

        return copy;
    }

    public String getSponsorText(String locale){
        return lookupLocalized(data.sponsorText, locale);
    }

    /**
     * Each of these int getters reads a different field of data, so data must be non-null before
     * they are called.
     */
    public int getWidth(){
        return data.backgroundColor;
    }

    public int getHeight(){
        return data.titleTextColor;
    }

    public int getPadding(){
        return data.descTextColor;
    }

    public int getMargin(){
        return data.sponsorTextTextColor;
    }

    public int getBorder(){
        return data.sponsorTextColor;
    }

    public URL getClickUrl()
    {
        return data.adIconClickUrl;
    }

    public AdImage getImageInfo()
    {
        return data.style;
    }

    public String getTitleValue()
    {
        return data.layoutUri;
    }

    public String getBodyValue()
    {
        return data.signature;
    }

    public void loadLayout(VolleyLayoutLoader loader, int cacheHint) {
        String layoutUrl = getTitleValue();
        String layoutFileName = getBodyValue();
        // Skips the load when either the layout URL (the title value) or the file name (the body
        // value) is empty; otherwise it passes a null third argument and the caller's cache hint.
        if (!StringUtils.isEmpty(layoutUrl) && !StringUtils.isEmpty(layoutFileName))
            loader.load(layoutUrl, layoutFileName, null, cacheHint);
    }

    public String getVideoReplayText(String locale){
        return lookupLocalized(data.videoReplayText, locale);
    }

    public String getVideoErrorText(String locale){
        return lookupLocalized(data.videoErrorText, locale);
    }
}
