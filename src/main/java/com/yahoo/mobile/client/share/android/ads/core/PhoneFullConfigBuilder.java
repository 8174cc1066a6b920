package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class PhoneFullConfigBuilder extends BaseAdBuilder {
  private DownloadSettings texts;

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newPhoneFullCardState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return applyTo(settings);
  }

  protected PhoneFullCardState newPhoneFullCardState() {
    return new PhoneFullCardState();
  }

  /**
   * Used by applySettings as well; settings must be a PhoneFullCardState, as createSettings
   * supplies, or the cast throws ClassCastException.
   */
  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    // BaseAdBuilder fills the shared fields here; texts is attached afterwards.
    super.applyTo(settings);
    final PhoneFullCardState copy = (PhoneFullCardState) settings;
    try {
      copy.texts = texts.duplicate();
    } catch (CloneNotSupportedException e) {
      // do nothing
    }
    return copy;
  }

  // //////////////////////////////////////////////////////////////////////////
  //
  // Class Members
  //
  // //////////////////////////////////////////////////////////////////////////

  public PhoneFullConfigBuilder() {
    super();
    texts = new DownloadSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public PhoneFullConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.mergeFrom(builder);

      // builder must be a PhoneFullConfigBuilder, or this cast throws ClassCastException.
      final PhoneFullConfigBuilder renderBuilder = (PhoneFullConfigBuilder) builder;
      texts.mergeFrom(renderBuilder.texts);
    }
    return this;
  }

  /**
   * Applies a datamap from the remote json config for visual styling on the device.
   * Multiple maps override each other in the order of base object to specialized object in type,
   * format, and kind.
   * 
   * @param dataMapDict
   *        The remote datamaps from the JSON config.
   * @param context
   *        The context.
   * @return Returns this builder for use in chained calls.
   */
  public PhoneFullConfigBuilder applyRenderConfig(
      Map<String, Map<String, Object>> dataMapDict, Context context) {

    if (dataMapDict != null) {
      // Maps go from general to specific, so later ones override earlier ones; a missing key
      // returns null, which applyMap skips.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_full"), context);
      applyMap(dataMapDict.get("_render_phone_full_cpi"), context);
    }
    return this;
  }

  @Override
  public void applyMap(Map<String, Object> map, Context context) {
    if (map != null) {
      super.applyMap(map, context);
      texts.applyMap(map, context);
    }
  }
}
