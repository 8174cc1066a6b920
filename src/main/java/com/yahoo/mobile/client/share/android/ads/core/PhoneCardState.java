/*
 * Holds card-sized phone ad settings whose AdMetrics getters read fields of a DownloadSettings;
 * PhoneCardConfigBuilder creates it and fills texts with a duplicate of its own.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Layout specific configuration data to a card sized phone ad
 * 
 */
public class PhoneCardState extends AdKeySettings implements AdMetrics {
  /**
   * Null after construction until a builder or copy assigns it; every getter below dereferences
   * it.
   */
  DownloadSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newPhoneCardState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneCardState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneCardState(settings);
  }

  PhoneCardState() {};
  
  protected PhoneCardState newPhoneCardState() {
    return new PhoneCardState();
  }

  /**
   * Casts the result of the AdKeySettings copy to this class, then duplicates texts only when it
   * is set, leaving the copy's own value otherwise.
   */
  protected PhoneCardState copyPhoneCardState(AdSettings settings) throws CloneNotSupportedException {
    final PhoneCardState copy = (PhoneCardState) super.copyAdKeySettings(settings);
    if (texts != null) {
      copy.texts = texts.duplicate();
    }
    return copy;
  }

  @Override
  public String getFirstText(String style) {
    // The style argument is the lookup key passed to lookupLocalized with the downloadsText table.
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
