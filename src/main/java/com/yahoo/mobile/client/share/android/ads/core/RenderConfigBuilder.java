package com.yahoo.mobile.client.share.android.ads.core;

import android.content.Context;

import java.util.Map;

public final class RenderConfigBuilder extends BaseAdBuilder {
  private LearnMoreSettings state;

  @Override
  protected AdKeySettings applyTo(AdSettings settings) {
    return copyRenderState(settings);
  }

  @Override
  public BaseAdBuilder mergeFrom(SettingsSource builder) {
    return mergeFromBuilder(builder);
  }

  @Override
  protected AdSettings createSettings() {
    return newRenderState();
  }

  @Override
  protected AdSettings applySettings(AdSettings settings) {
    return copyRenderState(settings);
  }

  protected RenderState newRenderState() {
    return new RenderState();
  }

  /**
   * Fills an existing RenderState from this builder; applyTo and applySettings both route here,
   * and settings must be a RenderState or the cast throws ClassCastException.
   */
  protected RenderState copyRenderState(AdSettings settings) {
    // Uses the BaseAdBuilder version because this class overrides applyTo to call here; a plain
    // call would recurse.
    super.applyTo(settings);
    final RenderState copy = (RenderState) settings;
    try {
      copy.data = state.duplicate();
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

  public RenderConfigBuilder() {
    super();
    state = new LearnMoreSettings();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Builder functions

  public RenderConfigBuilder mergeFromBuilder(SettingsSource builder) {
    if (builder != null) {
      super.mergeFrom(builder);

      // builder must be a RenderConfigBuilder, or this cast throws ClassCastException.
      final RenderConfigBuilder renderBuilder = (RenderConfigBuilder) builder;
      state.mergeFrom(renderBuilder.state);
    }
    return this;
  }

  /**
   * Applies a datamap from the remote json config for visual styling on the
   * device.
   * Multiple maps override each other in the order of base object to specialized
   * object in type, format, and kind.
   * 
   * @param dataMapDict
   *        The remote datamaps from the JSON config
   * @param context
   *        The context
   * @return Returns this builder for use in chained calls
   */
  public RenderConfigBuilder applyRenderConfig(Map<String, Map<String, Object>> dataMapDict,
      Context context) {
    if (dataMapDict != null) {
      // Maps are applied from general to specific, and a later map overrides an earlier one, so
      // reordering changes which value wins. A missing key yields null, which applyMap ignores.
      applyMap(dataMapDict.get("_render"), context);
      applyMap(dataMapDict.get("_render_phone"), context);
      applyMap(dataMapDict.get("_render_phone_stream"), context);
      applyMap(dataMapDict.get("_render_phone_stream_cpc"), context);
    }
    return this;
  }

  @Override
  public void applyMap(Map<String, Object> map, Context context) {
    if (map != null) {
      super.applyMap(map, context);
      state.applyMap(map, context);
    }
  }

}
