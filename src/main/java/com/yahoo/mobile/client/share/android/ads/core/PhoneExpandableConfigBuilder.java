package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public class PhoneExpandableConfigBuilder extends AdStyleConfigBuilder {
  /**
   * Kept apart from AdStyleConfigBuilder's private texts; both are copied into every built
   * PhoneCardCpiState.
   */
  private DownloadSettings texts;

  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    return copyAdStyleState(settings);
  }

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromExpandable(builder);
  }

  /**
   * createSettings and newAdStyleState both return a PhoneCardCpiState, because copyAdStyleState
   * casts to that type.
   */
  @Override
  protected AdSettings createSettings() {
    return newPhoneCardCpiState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return copyAdStyleState(settings);
  }

  @Override
  public AdStyleConfigBuilder mergeStyleFrom(SettingsSource builder) {
    return mergeFromExpandable(builder);
  }

  @Override
  protected AdStyleState newAdStyleState() {
    return newPhoneCardCpiState();
  }

  protected PhoneCardCpiState newPhoneCardCpiState() {
    return new PhoneCardCpiState();
  }

  @Override
  protected AdStyleState copyAdStyleState(AdSettings settings) {
    // AdStyleConfigBuilder's version fills the base fields and AdStyleState's texts first; this
    // step then adds the DownloadSettings texts.
    super.copyAdStyleState(settings);
    final PhoneCardCpiState copy = (PhoneCardCpiState) settings;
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

  public PhoneExpandableConfigBuilder() {
    super();
    texts = new DownloadSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public PhoneExpandableConfigBuilder mergeFromExpandable(SettingsSource builder) {
    if (builder != null) {
      // mergeFrom and mergeStyleFrom both land here, and AdStyleConfigBuilder.mergeStyleFrom
      // merges the base and style fields, so one call merges every level.
      super.mergeStyleFrom(builder);

      // builder must be a PhoneExpandableConfigBuilder, or this cast throws ClassCastException.
      final PhoneExpandableConfigBuilder renderBuilder = (PhoneExpandableConfigBuilder) builder;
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
  public PhoneExpandableConfigBuilder applyRenderConfig(
      Map<String, Map<String, Object>> dataMapDict, Context context) {

    if (dataMapDict != null) {
      // Later, more specific maps override earlier ones; a missing key gives null, which applyMap
      // skips.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_expandable"), context);
      applyMap(dataMapDict.get("_render_phone_expandable_cpi"), context);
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
