package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class PhoneStreamConfigBuilder extends BaseAdBuilder {
  private DownloadSettings texts;

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newPhoneStreamState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return applyTo(settings);
  }

  protected PhoneStreamState newPhoneStreamState() {
    return new PhoneStreamState();
  }

  /**
   * Shared by applySettings; settings must be a PhoneStreamState, the type createSettings returns,
   * or the cast throws ClassCastException.
   */
  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    // BaseAdBuilder's applyTo sets the shared fields before texts is attached here.
    super.applyTo(settings);
    final PhoneStreamState copy = (PhoneStreamState) settings;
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

  public PhoneStreamConfigBuilder() {
    super();
    texts = new DownloadSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public PhoneStreamConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.mergeFrom(builder);

      // builder must be a PhoneStreamConfigBuilder, or this cast throws ClassCastException.
      final PhoneStreamConfigBuilder renderBuilder = (PhoneStreamConfigBuilder) builder;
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
  public PhoneStreamConfigBuilder applyRenderConfig(
      Map<String, Map<String, Object>> dataMapDict, Context context) {

    if (dataMapDict != null) {
      // Applied from general to specific, so the cpi map is applied last and overrides the others;
      // a missing key gives null, which applyMap ignores.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_stream"), context);
      applyMap(dataMapDict.get("_render_phone_stream_cpi"), context);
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
