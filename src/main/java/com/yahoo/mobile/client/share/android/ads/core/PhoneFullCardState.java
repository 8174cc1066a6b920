/*
 * Holds phone ad settings whose AdMetrics getters read a DownloadSettings; PhoneFullConfigBuilder
 * creates instances and copies its texts into them.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Layout specific configuration data for a phone ad
 * 
 */
public class PhoneFullCardState extends AdKeySettings implements AdMetrics {
  /**
   * Null until assigned by PhoneFullConfigBuilder.applyTo or a copy; getters require it to be set.
   */
  DownloadSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newPhoneFullCardState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneFullCardState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneFullCardState(settings);
  }

  PhoneFullCardState() {};

  protected PhoneFullCardState newPhoneFullCardState() {
    return new PhoneFullCardState();
  }

  /**
   * Delegates the shared key settings to AdKeySettings, casts the result, and swaps in a duplicate
   * of texts when this instance has one.
   */
  protected PhoneFullCardState copyPhoneFullCardState(AdSettings settings) throws CloneNotSupportedException {
    final PhoneFullCardState copy = (PhoneFullCardState) super.copyAdKeySettings(settings);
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
    return lookupLocalized(texts.installText, style);
  }

  @Override
  public int getMaxLines() {
    return texts.installTextColor;
  }

  @Override
  public double getAspectRatio() {
    // Returns minAppRatingVisibility as the aspect ratio value, as the other getters return
    // DownloadSettings fields directly.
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
