package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

/**
 * Builder that supports loading data from a json data map
 * 
 */

public class AdStyleConfigBuilder extends BaseAdBuilder {
  private InfoIconSettings texts;

  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    return copyAdStyleState(settings);
  }

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeStyleFrom(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newAdStyleState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return copyAdStyleState(settings);
  }

  protected AdStyleState newAdStyleState() {
    return new AdStyleState();
  }

  /**
   * applyTo and applySettings both route here, and settings must be an AdStyleState.
   * BaseAdBuilder's applyTo is reached through super, because this class overrides applyTo to call
   * here.
   */
  protected AdStyleState copyAdStyleState(AdSettings settings) {
    super.applyTo(settings);
    final AdStyleState copy = (AdStyleState) settings;
    try {
      copy.texts = texts.duplicate();
    } catch (CloneNotSupportedException e) {
      copy.texts = null;
    }
    return copy;
  }

  // //////////////////////////////////////////////////////////////////////////
  //
  // AdStyleConfigBuilder Members
  //
  // //////////////////////////////////////////////////////////////////////////

  public AdStyleConfigBuilder() {
    super();
    this.texts = new InfoIconSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  /**
   * Updates defaults from another builder
   * 
   * @param builder
   *        An AdStyleConfigBuilder to copy from
   * @return
   *         Returns an updated AdStyleConfigBuilder
   */
  public AdStyleConfigBuilder mergeStyleFrom(SettingsSource builder) {
    // Calls BaseAdBuilder.mergeFrom through super, because this class's mergeFrom points back
    // here; builder must be an AdStyleConfigBuilder, or the cast throws.
    if (builder != null) {
      super.mergeFrom(builder);
      final AdStyleConfigBuilder configBuilder = (AdStyleConfigBuilder) builder;
      texts.mergeFrom(configBuilder.texts);
    }
    return this;
  }

  /**
   * Updates defaults from datamap object
   * 
   * @param dataMap
   *        Datamap to inspect for relevant keys
   * @param context
   *        The context
   */
  @Override
  public void applyMap(Map<String, Object> dataMap, Context context) {
    if (dataMap != null) {
      super.applyMap(dataMap, context);
      texts.applyMap(dataMap, context);
    }
  }
}
