/*
 * Holds render settings whose TextProvider methods read a LearnMoreSettings that
 * RenderConfigBuilder assigns as a duplicate of its own state.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Render settings that provide localized text by key.
 */
public class RenderState extends AdKeySettings implements TextProvider {
  LearnMoreSettings data;

  @Override
  protected AdSettings newInstance() {
    return newRenderState();
  }

  @Override
  protected AdSettings copyInto(AdSettings settings) throws CloneNotSupportedException {
    return copyRenderState(settings);
  }

  @Override
  protected AdKeySettings copyAdKeySettings(AdSettings settings) throws CloneNotSupportedException {
    return copyRenderState(settings);
  }

  RenderState() {};

  @Override
  public String getText(String key) {
    // Passes key to lookupLocalized with the localizedText table; data must be set, as the
    // constructor leaves it null.
    return lookupLocalized(data.localizedText, key);
  }

  @Override
  public int getPriority() {
    return data.textColor;
  }

  protected RenderState newRenderState() {
    return new RenderState();
  }

  /**
   * Copies key settings through AdKeySettings first, then duplicates data only when present.
   */
  protected RenderState copyRenderState(AdSettings settings) throws CloneNotSupportedException {
    final RenderState copy = (RenderState) super.copyAdKeySettings(settings);
    if (data != null) {
      copy.data = data.duplicate();
    }
    return copy;
  }

}
