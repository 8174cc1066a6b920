package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.net.URL;

/**
 * One ad: its placement attributes, content, action, observer hooks and a load into a parent
 * AdLayout.
 */
public interface AdSource
{
    // placement attributes
    String getPlacementId();
    int getSlotIndex();
    int getMaxLines();
    boolean isClickable();
 
    AdUnit getAdUnit();
    int getPriority();
    AdImage getImage();
    AdImage getIcon();
    AdSettings getSettings();

    AdConfig getConfig();

    // Common
    String getAdId();
    String getCtaUrl();
    String getSourceName();
    
    URL getIconUrl();
    URL getImageUrl();
    
    String getDisplayUrl();
    String getSponsor();
    
    CharSequence getSponsorText();
    
    String getTitle();
    CharSequence getTitleText();
    
    String getBody();
    
    int getStarRating();
    String getCallToAction();
    AdAction getAction();

    // mgmt
    void addObserver(AdPosition observer);
    void removeObserver(AdPosition observer);
    void setImpressionListener(AdPosition listener);
    
    
    void load(Context context, AdLayout parent);
}
