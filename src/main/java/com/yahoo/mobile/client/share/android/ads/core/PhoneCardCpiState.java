/*
 * Extends AdStyleState with a DownloadSettings whose fields back the AdMetrics getters;
 * PhoneExpandableConfigBuilder creates these objects and fills both this texts and the inherited
 * style data.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Layout specific configuration data for a phone ad with style options
 * 
 */
public class PhoneCardCpiState extends AdStyleState implements AdMetrics {
  /**
   * Hides the InfoIconSettings field of the same name in AdStyleState; inherited getters such as
   * getExpandText still read that other field.
   */
  DownloadSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newPhoneCardCpiState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneCardCpiState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneCardCpiState(settings);
  }

  /**
   * Overriding the AdStyleState hooks as well sends a copy started from any parent entry point
   * into copyPhoneCardCpiState.
   */
  @Override
  protected AdStyleState copyAdStyleState(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneCardCpiState(settings);
  }

  @Override
  protected AdStyleState newAdStyleState() {
    return newPhoneCardCpiState();
  }

  PhoneCardCpiState() {}

  protected PhoneCardCpiState newPhoneCardCpiState() {
    return new PhoneCardCpiState();
  }

  protected PhoneCardCpiState copyPhoneCardCpiState(AdSettings settings) throws CloneNotSupportedException {
    // AdStyleState.copyAdStyleState runs first and duplicates the inherited InfoIconSettings; then
    // this class's DownloadSettings is duplicated when set.
    final PhoneCardCpiState copy = (PhoneCardCpiState) super.copyAdStyleState(settings);
    if (texts != null) {
      copy.texts = texts.duplicate();
    }
    return copy;
  }

  @Override
  public String getFirstText(String style) {
    // texts must be set, which the builder does; the constructor leaves it null.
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
