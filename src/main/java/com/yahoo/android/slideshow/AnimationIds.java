/*
 * Integer identifiers for the slide-in and slide-out animations of the bottom overlay and the top
 * menu.
 */
package com.yahoo.android.slideshow;

/**
 * This class contains anim identifiers.
 */
public final class AnimationIds {
  public static final int slide_in_bottom_overlay = 2130968622;
  public static final int slide_in_top_menu = 2130968628;
  public static final int slide_out_bottom_overlay = 2130968632;
  public static final int slide_out_top_menu = 2130968639;
}
