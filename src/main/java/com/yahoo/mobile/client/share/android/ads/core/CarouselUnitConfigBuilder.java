package com.yahoo.mobile.client.share.android.ads.core;

import java.util.Map;

public class CarouselUnitConfigBuilder extends AdStyleBuilder {
  private AdMarginSettings sizes;

  @Override
  protected AdStyle copyAdStyle(CopyableSettings settings) {
    return copyCarouselUnitState(settings);
  }

  @Override
  public AdStyleBuilder merge(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected CopyableSettings createSettings() {
    return newCarouselUnitState();
  }

  @Override
  protected CopyableSettings applySettings(CopyableSettings settings) {
    return copyCarouselUnitState(settings);
  }

  protected CarouselUnitState newCarouselUnitState() {
    return new CarouselUnitState();
  }

  /**
   * applyTo and applySettings both route here; settings must be a CarouselUnitState.
   * AdStyleBuilder's applyTo is reached through super to avoid recursion.
   */
  protected CarouselUnitState copyCarouselUnitState(CopyableSettings settings) {
    super.copyAdStyle(settings);
    final CarouselUnitState copy = (CarouselUnitState) settings;
    try {
      copy.sizes = sizes.duplicate();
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

  public CarouselUnitConfigBuilder() {
    super();
    this.sizes = new AdMarginSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  /**
   * Updates defaults from another builder
   * 
   * @param builder
   *        A CarouselUnitConfigBuilder to copy from
   * @return
   *         Returns an updated CarouselUnitConfigBuilder
   */
  public CarouselUnitConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.merge(builder);
      // The cast throws ClassCastException unless builder is a CarouselUnitConfigBuilder.
      final CarouselUnitConfigBuilder configBuilder = (CarouselUnitConfigBuilder) builder;
      sizes.mergeFrom(configBuilder.sizes);
    }
    return this;
  }

  /**
   * Updates defaults from datamap
   * 
   * @param dataMapDict
   *        An object containing different config paths (_render, _image, etc...) and their nested
   *        maps
   * @return
   *         Returns an updated CarouselUnitConfigBuilder
   */
  public CarouselUnitConfigBuilder applyUnitConfig(Map<String, Map<String, Object>> dataMapDict) {
    if (dataMapDict != null) {
      // "_unit_carousel" comes after "_unit", so the carousel-specific values are applied last; a
      // missing key gives null, which applyMap skips.
      applyMap(dataMapDict.get("_unit"));
      applyMap(dataMapDict.get("_unit_carousel"));
    }
    return this;
  }

  /**
   * Updates defaults from datamap object
   * 
   * @param dataMap
   *        Datamap to inspect for relevant keys
   */
  @Override
  protected void applyMap(Map<String, Object> dataMap) {
    if (dataMap != null) {
      super.applyMap(dataMap);
      sizes.applyMap(dataMap);
    }
  }
}
