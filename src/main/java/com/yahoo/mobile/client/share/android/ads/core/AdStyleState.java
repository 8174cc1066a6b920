package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

/**
 * Layout specific configuration data with style key options.
 * 
 */
public class AdStyleState extends AdKeySettings {
  /**
   * Hidden in PhoneCardCpiState by a field of the same name; the methods here always read this
   * InfoIconSettings field.
   */
  InfoIconSettings texts;

  @Override
  protected AdSettings newInstance() {
    return newAdStyleState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyAdStyleState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyAdStyleState(settings);
  }

  protected AdStyleState() {}

  protected AdStyleState newAdStyleState() {
    return new AdStyleState();
  }

  protected AdStyleState copyAdStyleState(AdSettings settings) throws CloneNotSupportedException {
    final AdStyleState copy = (AdStyleState) super.copyAdKeySettings(settings);
    if (texts != null) {
      copy.texts = texts.duplicate();
    }
    return copy;
  }

  public int getInfoIconAreaWidth() {
    return texts.infoIconAreaWidth;
  }

  public int getExpandAnimDuration() {
    return texts.expandAnimDuration;
  }

  /**
   * Returns null when StringUtils.isEmpty(locale) holds or expandText is unset; texts itself
   * must be non-null.
   */
  public String getExpandText(String locale) {
    if (!StringUtils.isEmpty(locale) && texts.expandText != null) {
      return texts.expandText.get(locale);
    } else
      return null;
  }


  /**
   * Follows the same null rules as getExpandText, but looks the locale up in collapseText.
   */
  public String getCollapseText(String locale) {
    if (!StringUtils.isEmpty(locale) && texts.collapseText != null) {
      return texts.collapseText.get(locale);
    } else
      return null;
  }

}
