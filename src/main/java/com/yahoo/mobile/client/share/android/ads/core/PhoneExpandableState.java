/*
 * Holds phone ad settings exposed through AdMetrics from a DownloadSettings;
 * PhoneFullCardConfigBuilder is the builder that creates and fills this class.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Layout specific configuration data for a phone ad
 * 
 */
public class PhoneExpandableState extends AdKeySettings implements AdMetrics {
  /**
   * Stays null from the constructor until PhoneFullCardConfigBuilder.applyTo or a copy sets it,
   * and every getter below needs it.
   */
  DownloadSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newPhoneExpandableState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneExpandableState(settings);
  }

  /**
   * Both copy hooks inherited from AdKeySettings lead to copyPhoneExpandableState, so texts is
   * duplicated whichever one a caller uses.
   */
  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneExpandableState(settings);
  }

  PhoneExpandableState() {};

  protected PhoneExpandableState newPhoneExpandableState() {
    return new PhoneExpandableState();
  }

  protected PhoneExpandableState copyPhoneExpandableState(AdSettings settings) throws CloneNotSupportedException {
    final PhoneExpandableState copy = (PhoneExpandableState) super.copyAdKeySettings(settings);
    if (texts != null) {
      copy.texts = texts.duplicate();
    }
    return copy;
  }

  @Override
  public String getFirstText(String style) {
    return lookupLocalized(texts.downloadsText, style);
  }

  @Override
  public int getLayoutCount() {
    return texts.downloadsTextColor;
  }

  @Override
  public String getSecondText(String style) {
    // Looks style up in installText, the same way getFirstText uses downloadsText.
    return lookupLocalized(texts.installText, style);
  }

  @Override
  public int getMaxLines() {
    return texts.installTextColor;
  }

  @Override
  public double getAspectRatio() {
    return texts.minAppRatingVisibility;
  }

  @Override
  public int getMinWidth() {
    return texts.appNameTextColor;
  }

  @Override
  public int getMinHeight() {
    return texts.categoryTextColor;
  }

}
