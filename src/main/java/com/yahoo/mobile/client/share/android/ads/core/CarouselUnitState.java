/*
 * Holds carousel unit settings whose two size getters read from an AdMarginSettings kept in sizes;
 * copies go through copyCarouselUnitState, and CarouselUnitConfigBuilder fills sizes from its own.
 */
package com.yahoo.mobile.client.share.android.ads.core;

/**
 * Settings for an overall unit containing a carousel of ads
 * 
 */
public final class CarouselUnitState extends AdStyle {
  AdMarginSettings sizes;

  @Override
  protected CopyableSettings createInstance() {
    return newCarouselUnitState();
  }

  @Override
  protected CopyableSettings copyInto(CopyableSettings settings) throws CloneNotSupportedException {
    return copyCarouselUnitState(settings);
  }

  @Override
  protected AdStyle copyIntoAdStyle(CopyableSettings settings) throws CloneNotSupportedException {
    return copyCarouselUnitState(settings);
  }

  CarouselUnitState() {};
  
  protected CarouselUnitState newCarouselUnitState() {
    return new CarouselUnitState();
  }

  /**
   * Casts the base copy to this class and, only when sizes is set, gives it sizes.duplicate()
   * instead of this instance's object.
   */
  protected CarouselUnitState copyCarouselUnitState(CopyableSettings settings) throws CloneNotSupportedException {
    final CarouselUnitState copy = (CarouselUnitState) super.copyIntoAdStyle(settings);
    if (sizes != null) {
      copy.sizes = sizes.duplicate();
    }
    return copy;
  }

  /**
   * Returns adMargin; sizes must be set first, since the constructor leaves it null.
   */
  public int getWidth() {
    return sizes.adMargin;
  }

  public int getHeight() {
    return sizes.adOverlap;
  }
}
