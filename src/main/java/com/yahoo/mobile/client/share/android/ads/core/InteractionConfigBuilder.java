/*
 * Collects interaction settings in a ShowMarketSettings, filled from config maps, other builders
 * or setCount, and writes a duplicate of it into an InteractionSpec through applySettings.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

public class InteractionConfigBuilder extends SettingsSource {
  private ShowMarketSettings data;

  @Override
  protected AdSettings createSettings() {
    return newInteractionSpec();
  }

  @Override
  protected AdSettings applySettings(CopyableSettings settings) {
    return copyInteractionSpec((AdSettings) settings);
  }

  protected InteractionSpec newInteractionSpec() {
    return new InteractionSpec();
  }

  /**
   * Reuses the passed object rather than creating one, so settings must already be an
   * InteractionSpec, for example from createSettings; if duplicate throws, copy.data keeps its
   * earlier value.
   */
  protected InteractionSpec copyInteractionSpec(AdSettings settings) {
    final InteractionSpec copy = (InteractionSpec) settings;
    try {
      copy.data = data.duplicate();
    } catch (CloneNotSupportedException e) {
      // do nothing
    }
    return copy;
  }

  // //////////////////////////////////////////////////////////////////////////
  //
  // InteractionConfigBuilder Members
  //
  // //////////////////////////////////////////////////////////////////////////

  public InteractionConfigBuilder() {
    data = new ShowMarketSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public InteractionConfigBuilder mergeFrom(SettingsSource builder) {
    if (builder != null) {
      // The cast requires builder to be an InteractionConfigBuilder; any other SettingsSource
      // throws ClassCastException.
      final InteractionConfigBuilder interactionBuilder = (InteractionConfigBuilder) builder;
      data.mergeFrom(interactionBuilder.data);
    }
    return this;
  }

  /**
   * Updates defaults from datamap
   * @param dataMapDict
   *        An object containing different config paths (_render, _image, etc...) and their nested
   *        maps
   * @return
   *         Returns an updated InteractionConfigBuilder
   */
  public InteractionConfigBuilder applyInteractionConfig(Map<String, Map<String, Object>> dataMapDict) {
    if (dataMapDict != null) {
      // The generic _interaction map is applied before the _interaction_cpi map; a missing key
      // yields null, which applyInteractionMap skips.
      applyInteractionMap(dataMapDict.get("_interaction"));
      applyInteractionMap(dataMapDict.get("_interaction_cpi"));
    }
    return this;
  }

  protected void applyInteractionMap(Map<String, Object> dataMap) {
    if (dataMap != null) {
      data.applyMap(dataMap);
    }
  }

  /**
   * The value goes to setTimeout, and InteractionSpec.getCount later reads it back as timeout.
   */
  public InteractionConfigBuilder setCount(int timeout) {
    data.setTimeout(timeout);
    return this;
  }


}
