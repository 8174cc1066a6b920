package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Gives access to the configured data that determines an ad's visual format and logical behavior
 * 
 */
public interface AdKind extends AdSource {

  public AdImage getHeroImage();

  public String getSubtitle();

  public String getCaption();

  /**
   * Returns the interaction settings, whose getCount reads the configured timeout value.
   */
  public InteractionSpec getInteraction();

  public double getRating();

  public String getPackageName();

  public int getCount();

  public String getAppName();

  /** Minimum download count of the app, -1 when unknown. */
  public int getDownloadCount();
}
