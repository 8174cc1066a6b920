package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class PhoneCardConfigBuilder extends BaseAdBuilder {
  private DownloadSettings texts;

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newPhoneCardState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return applyTo(settings);
  }

  protected PhoneCardState newPhoneCardState() {
    return new PhoneCardState();
  }

  /**
   * Reached through both applyTo and applySettings; settings must be a PhoneCardState, which
   * createSettings supplies.
   */
  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    // BaseAdBuilder's version fills the shared fields; this override then adds texts.
    super.applyTo(settings);
    final PhoneCardState copy = (PhoneCardState) settings;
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

  public PhoneCardConfigBuilder() {
    super();
    texts = new DownloadSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public PhoneCardConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.mergeFrom(builder);

      // builder must be a PhoneCardConfigBuilder, or this cast throws ClassCastException.
      final PhoneCardConfigBuilder renderBuilder = (PhoneCardConfigBuilder) builder;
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
  public PhoneCardConfigBuilder applyRenderConfig(
      Map<String, Map<String, Object>> dataMapDict, Context context) {

    if (dataMapDict != null) {
      // Applied from general to specific, so later maps override earlier ones; a missing key gives
      // null, which applyMap skips.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_card"), context);
      applyMap(dataMapDict.get("_render_phone_card_cpi"), context);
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
