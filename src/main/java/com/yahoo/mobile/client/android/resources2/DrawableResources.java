/*
 * Names int constants for drawables; each is public static final and is inlined into any reading
 * class at compile time. Values ascend in declaration order from 2130837574 to 2130838680, and
 * none equals a value in the other resource classes here.
 */
package com.yahoo.mobile.client.android.resources2;

public final class DrawableResources {
      /**
       * This is the first and smallest value; the next field jumps to 2130838122, so values are
       * ordered but not consecutive.
       */
      public static final int back_arrow                               = 2130837574;
      public static final int icon                                     = 2130838122;
      /**
       * The ten nav_ fields from here take consecutive values, 2130838220 to 2130838229.
       */
      public static final int nav_back                                 = 2130838220;
      public static final int nav_back_resource                        = 2130838221;
      public static final int nav_btn                                  = 2130838222;
      public static final int nav_btn_cancel                           = 2130838223;
      public static final int nav_btn_cancel_focus                     = 2130838224;
      public static final int nav_btn_cancel_pressed                   = 2130838225;
      public static final int nav_btn_cancel_selector                  = 2130838226;
      public static final int nav_btn_focus                            = 2130838227;
      public static final int nav_btn_pressed                          = 2130838228;
      public static final int nav_btn_selector                         = 2130838229;
      /**
       * The yssdk fields from here fill 2130838651 to 2130838680 without gaps: thirty values in
       * declaration order.
       */
      public static final int yssdk_actionbar_item_stateful            = 2130838651;
      public static final int yssdk_back_chevron                       = 2130838652;
      public static final int yssdk_background_round_edges             = 2130838653;
      public static final int yssdk_button_border                      = 2130838654;
      public static final int yssdk_button_round_edges                 = 2130838655;
      public static final int yssdk_button_round_edges_white           = 2130838656;
      public static final int yssdk_container_item_stateful		       = 2130838657;
      public static final int yssdk_custom_resolution_selector         = 2130838658;
      public static final int yssdk_default_contact_icon               = 2130838659;
      public static final int yssdk_flickr_icon                        = 2130838660;
      public static final int yssdk_google_icon                        = 2130838661;
      /**
       * This field is distinct from yssdk_gradient_top further down: this spelling holds
       * 2130838662 and the other holds 2130838665, so writing one name for the other still
       * compiles and yields the other number.
       */
      public static final int yssdk_gradien_top                        = 2130838662;
      public static final int yssdk_gradient                           = 2130838663;
      /**
       * The declaration continues on the next line; its value, 2130838664, sits between
       * yssdk_gradient and yssdk_gradient_top.
       */
      public static final int yssdk_gradient_fade_dark_to_black_downward   
                                                                       = 2130838664;
      public static final int yssdk_gradient_top                       = 2130838665;
      public static final int yssdk_grid_item_background               = 2130838666;
      public static final int yssdk_indicator                          = 2130838667;
      public static final int yssdk_list_items_stateful                = 2130838668;
      public static final int yssdk_no_image                           = 2130838669;
      public static final int yssdk_no_video                           = 2130838670;
      public static final int yssdk_query_builder                      = 2130838671;
      public static final int yssdk_search_bar_background_new          = 2130838672;
      public static final int yssdk_searchassist_bgd                   = 2130838673;
      public static final int yssdk_searchassist_list_divider          = 2130838674;
      public static final int yssdk_searchbar_item_stateful            = 2130838675;
      public static final int yssdk_suggest_item_background            = 2130838676;
      public static final int yssdk_tab_indicator                      = 2130838677;
      public static final int yssdk_tabbar_top                         = 2130838678;
      public static final int yssdk_yahoo7_logo                        = 2130838679;
      /**
       * This is the largest value in this class, 2130838680, still below 2130903260, where
       * LayoutResources begins.
       */
      public static final int yssdk_yahoo_attribution_logo             = 2130838680;

}
