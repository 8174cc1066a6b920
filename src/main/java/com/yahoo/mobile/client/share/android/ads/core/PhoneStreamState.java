/*
 * Holds stream phone ad settings backed by a DownloadSettings; PhoneStreamConfigBuilder creates
 * instances and assigns them a duplicate of its texts.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Layout specific configuration data for a phone ad
 * 
 */
public class PhoneStreamState extends AdKeySettings implements AdMetrics {
  /**
   * Left null by the constructor; PhoneStreamConfigBuilder.applyTo sets it, and the getters need
   * it.
   */
  DownloadSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newPhoneStreamState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneStreamState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyPhoneStreamState(settings);
  }

  PhoneStreamState() {};

  protected PhoneStreamState newPhoneStreamState() {
    return new PhoneStreamState();
  }

  /**
   * The AdKeySettings copy runs before texts is handled, and a null texts leaves the copy's value
   * as it was.
   */
  protected PhoneStreamState copyPhoneStreamState(AdSettings settings) throws CloneNotSupportedException {
    final PhoneStreamState copy = (PhoneStreamState) super.copyAdKeySettings(settings);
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
    // Uses installText as the table passed to lookupLocalized, with style as the key.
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
