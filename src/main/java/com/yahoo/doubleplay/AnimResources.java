/*
 * Holds named int constants for animations, one public static final field each. Most get their
 * value inline. The rest are blank finals that the static initializer assigns exactly once, and
 * Java checks that at compile time. Inline values are compile-time constants, so they are copied
 * into any code that reads them and can serve as switch labels. The static-block ones are not, so
 * reading one loads this class first. Across both groups, values rise with declaration order and
 * no two are equal.
 */
package com.yahoo.doubleplay;

public final class AnimResources {
  /**
   * Values mostly step by one but skip some numbers, e.g. 2130968591 and 2130968592 are absent
   * between comments_slideup and fade_conceal.
   */
  public static final int account_antibot_in = 2130968576;
  public static final int account_antibot_out = 2130968577;
  public static final int account_cycle_3 = 2130968578;
  public static final int account_login_in = 2130968579;
  public static final int account_login_out = 2130968580;
  public static final int account_recover_in = 2130968581;
  public static final int account_recover_out = 2130968582;
  public static final int account_shake = 2130968583;
  public static final int account_signup_in = 2130968584;
  public static final int account_signup_out = 2130968585;
  public static final int anim_in_point = 2130968586;
  public static final int anim_out_point = 2130968587;
  /**
   * Blank final: it has no initializer here, so the static block below must assign it, and it
   * cannot be used as a case label.
   */
  public static final int breaking_news_refresh_animation;
  public static final int comments_slidedown = 2130968589;
  public static final int comments_slideup = 2130968590;
  public static final int fade_conceal = 2130968593;
  public static final int fade_in_from_top;
  public static final int fade_in_scale_big_to_full = 2130968595;
  public static final int fade_out_scale_full_to_small = 2130968598;
  public static final int fade_out_to_top;
  public static final int fade_reveal = 2130968600;
  public static final int fadein;
  public static final int fadein_long = 2130968602;
  public static final int fadeout;
  public static final int fadeout_long = 2130968604;
  public static final int flip_vertical = 2130968605;
  public static final int flip_vertical_reverse = 2130968606;
  public static final int image_fade_anim = 2130968609;
  public static final int immediate_normal = 2130968610;
  public static final int immediate_vertically_inverted = 2130968611;
  public static final int in_from_bottom = 2130968612;
  public static final int in_from_top = 2130968613;
  public static final int no_animation;
  public static final int out_to_bottom = 2130968615;
  public static final int out_to_top = 2130968616;
  public static final int remove_tooltip_fadeout = 2130968619;
  public static final int scale_full_to_small;
  public static final int scale_small_to_full;
  public static final int slide_in_from_bottom;
  public static final int slide_in_from_right = 2130968624;
  public static final int slide_in_from_top;
  public static final int slide_in_left = 2130968626;
  public static final int slide_in_left_end_fast = 2130968627;
  public static final int slide_in_up = 2130968629;
  public static final int slide_left_in;
  public static final int slide_left_out;
  public static final int slide_out_down = 2130968633;
  public static final int slide_out_left_end_fast = 2130968634;
  public static final int slide_out_right = 2130968635;
  public static final int slide_out_to_bottom;
  public static final int slide_out_to_right = 2130968637;
  public static final int slide_out_to_top;
  public static final int slide_right_in;
  public static final int slide_right_out;
  public static final int slide_up_in;
  public static final int slidedown = 2130968643;
  public static final int slideup = 2130968644;
  public static final int swipe_hint_fadein = 2130968645;
  public static final int zoom_fade_in_dialog = 2130968653;
  public static final int zoom_fade_out_dialog = 2130968654;
  public static final int zoom_in;
  public static final int zoom_out;

  static {
    // Each value falls between those of the inline fields declared around it, e.g. 2130968594 sits
    // between fade_conceal and fade_in_scale_big_to_full; dropping or repeating an assignment
    // fails to compile.
    breaking_news_refresh_animation = 2130968588;
    fade_in_from_top = 2130968594;
    fade_out_to_top = 2130968599;
    fadein = 2130968601;
    fadeout = 2130968603;
    no_animation = 2130968614;
    scale_full_to_small = 2130968620;
    scale_small_to_full = 2130968621;
    slide_in_from_bottom = 2130968623;
    slide_in_from_top = 2130968625;
    slide_left_in = 2130968630;
    slide_left_out = 2130968631;
    slide_out_to_bottom = 2130968636;
    slide_out_to_top = 2130968638;
    slide_right_in = 2130968640;
    slide_right_out = 2130968641;
    slide_up_in = 2130968642;
    zoom_in = 2130968655;
    zoom_out = 2130968656;
  }
}
