package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class PhoneFullCardConfigBuilder extends BaseAdBuilder {
  private DownloadSettings texts;

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newPhoneExpandableState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return applyTo(settings);
  }

  protected PhoneExpandableState newPhoneExpandableState() {
    return new PhoneExpandableState();
  }

  /**
   * applySettings also routes here; settings must be a PhoneExpandableState, the type
   * createSettings returns, or the cast throws ClassCastException.
   */
  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    // BaseAdBuilder's applyTo fills the shared fields before texts is attached.
    super.applyTo(settings);
    final PhoneExpandableState copy = (PhoneExpandableState) settings;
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

  public PhoneFullCardConfigBuilder() {
    super();
    texts = new DownloadSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public PhoneFullCardConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.mergeFrom(builder);

      // builder must be a PhoneFullCardConfigBuilder, or this cast throws ClassCastException.
      final PhoneFullCardConfigBuilder renderBuilder = (PhoneFullCardConfigBuilder) builder;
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
  public PhoneFullCardConfigBuilder applyRenderConfig(
      Map<String, Map<String, Object>> dataMapDict, Context context) {

    if (dataMapDict != null) {
      // Order runs from general to specific, and later maps override earlier ones; a key absent
      // from dataMapDict gives null, which applyMap ignores.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_fullCard"), context);
      applyMap(dataMapDict.get("_render_phone_fullCard_cpi"), context);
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
