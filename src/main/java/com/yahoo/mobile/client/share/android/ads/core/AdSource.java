/*
 * Contract for one ad from a source. It covers placement attributes, creative text and images,
 * tracking URLs and keys, the action, video and media assets, observer management for ad
 * positions, and a load step that takes an Android context and a parent layout.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.net.URL;

public interface AdSource
{
    // placement attributes
    String getPlacementId();
    int getSequence();
    int getDisplayState();
    boolean isActionable();
 
    AdUnit getAdUnit();
    int getFeedbackState();
    AdImage getImage();
    AdImage getIcon();
    AdSettings getSettings();

    AdConfig getConfig();

    // Common
    String getAdId();
    String getCategory();
    String getExtra();
    
    URL getImpressionUrl();
    URL getLandingUrl();
    
    String getTrackingKey();
    String getSponsor();
    
    CharSequence getSponsorText();
    
    String getTitle();
    CharSequence getTitleText();
    
    String getBody();
    
    int getLayoutType();
    String getCallToAction();
    AdAction getAction();
    int getType();
    String getClickKey();
    URL getClickUrl();
    String getHeadline();
    String getSummary();
    int getMediaType();
    String getDomain();
    String getFeedbackUrl();
    com.yahoo.mobile.client.share.android.ads.core.loader.AdVideo getVideoTracking();
    MediaAssets getMediaAssets();

    // mgmt
    void addObserver(AdPosition observer);
    void removeObserver(AdPosition observer);
    void observeImpression(AdPosition listener);
    
    
    /**
     * Needs the Android context together with the layout the ad is loaded into.
     */
    void load(Context context, AdLayout parent);
}
