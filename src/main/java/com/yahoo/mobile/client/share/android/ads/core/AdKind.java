package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Gives access to the configured data that determines an ad's visual format and logical behavior
 * 
 */
public interface AdKind extends AdSource {

  public AdImage getImageConfig();

  public String getTitle2();

  public String getDescription();

  /**
   * Returns the interaction settings, whose getCount reads the configured timeout value.
   */
  public InteractionSpec getStyle();

  public int getRating();

  public String getCallToAction2();

  public double getPrice();
}
