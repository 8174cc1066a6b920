/*
 * Integer identifiers for drawable resources, held as compile-time constants that Java copies into
 * every class using them, so a changed value only reaches those classes once they are recompiled.
 * The overlay activity uses ic_menu_back_white as its action bar back icon and tints it white.
 */
package com.yahoo.android.slideshow;

/**
 * This class contains drawable identifiers.
 */
public final class DrawableIds {
  public static final int back_arrow = 2130837574;
  /**
   * The sign-in icon set comes in a dark and a light theme, each with a base entry and normal,
   * focus, pressed, disabled and disabled-focus variants.
   */
  public static final int common_signin_btn_icon_dark = 2130837767;
  public static final int common_signin_btn_icon_disabled_dark = 2130837768;
  public static final int common_signin_btn_icon_disabled_focus_dark = 2130837769;
  public static final int common_signin_btn_icon_disabled_focus_light = 2130837770;
  public static final int common_signin_btn_icon_disabled_light = 2130837771;
  public static final int common_signin_btn_icon_focus_dark = 2130837772;
  public static final int common_signin_btn_icon_focus_light = 2130837773;
  public static final int common_signin_btn_icon_light = 2130837774;
  public static final int common_signin_btn_icon_normal_dark = 2130837775;
  public static final int common_signin_btn_icon_normal_light = 2130837776;
  public static final int common_signin_btn_icon_pressed_dark = 2130837777;
  public static final int common_signin_btn_icon_pressed_light = 2130837778;
  /**
   * The text-button set repeats the icon set's themes and state variants entry for entry.
   */
  public static final int common_signin_btn_text_dark = 2130837779;
  public static final int common_signin_btn_text_disabled_dark = 2130837780;
  public static final int common_signin_btn_text_disabled_focus_dark = 2130837781;
  public static final int common_signin_btn_text_disabled_focus_light = 2130837782;
  public static final int common_signin_btn_text_disabled_light = 2130837783;
  public static final int common_signin_btn_text_focus_dark = 2130837784;
  public static final int common_signin_btn_text_focus_light = 2130837785;
  public static final int common_signin_btn_text_light = 2130837786;
  public static final int common_signin_btn_text_normal_dark = 2130837787;
  public static final int common_signin_btn_text_normal_light = 2130837788;
  public static final int common_signin_btn_text_pressed_dark = 2130837789;
  public static final int common_signin_btn_text_pressed_light = 2130837790;
  public static final int ic_blue_overflow = 2130837943;
  public static final int ic_default = 2130837944;
  public static final int ic_menu_back_white = 2130837972;
  /**
   * Four size variants of the same off-state button: medium, small, standard and tall.
   */
  public static final int ic_plusone_medium_off_client = 2130837973;
  public static final int ic_plusone_small_off_client = 2130837974;
  public static final int ic_plusone_standard_off_client = 2130837975;
  public static final int ic_plusone_tall_off_client = 2130837976;
  public static final int icon = 2130838122;
  public static final int nav_back = 2130838220;
  public static final int nav_back_resource = 2130838221;
  /**
   * Navigation buttons come as a plain and a cancel kind, each with focus and pressed variants and
   * its own selector entry.
   */
  public static final int nav_btn = 2130838222;
  public static final int nav_btn_cancel = 2130838223;
  public static final int nav_btn_cancel_focus = 2130838224;
  public static final int nav_btn_cancel_pressed = 2130838225;
  public static final int nav_btn_cancel_selector = 2130838226;
  public static final int nav_btn_focus = 2130838227;
  public static final int nav_btn_pressed = 2130838228;
  public static final int nav_btn_selector = 2130838229;
}
