/*
 * Holds interaction settings in a ShowMarketSettings that the constructor creates and that copies
 * replace with a duplicate.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Interaction settings read from the interaction config maps.
 */
public class InteractionSpec extends AdSettings {
  ShowMarketSettings data;

  @Override
  protected CopyableSettings createInstance() {
    return newInteractionSpec();
  }

  @Override
  protected CopyableSettings copyInto(CopyableSettings settings) throws CloneNotSupportedException {
    return copyInteractionSpec((AdSettings) settings);
  }

  InteractionSpec() {
    data = new ShowMarketSettings();
  };

  protected InteractionSpec newInteractionSpec() {
    return new InteractionSpec();
  }

  /**
   * Fills the given object, cast to this class, instead of creating one; when data is null the
   * target's data is left unchanged.
   */
  protected InteractionSpec copyInteractionSpec(AdSettings settings) throws CloneNotSupportedException {
    final InteractionSpec copy = (InteractionSpec) settings;
    if (data != null) {
      copy.data = data.duplicate();
    }
    return copy;
  }

  // /////////////////////////////////////////////////////////////////////////
  // Public functions

  public int getCount() {
    // Returns the timeout field, which InteractionConfigBuilder.setCount sets.
    return data.timeout;
  }


}
