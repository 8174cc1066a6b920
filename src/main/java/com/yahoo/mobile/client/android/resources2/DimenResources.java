/*
 * Lists int constants under dimension names, whose values rise strictly in declaration order from
 * 2131427387 to 2131427864. Several names also appear in IntegerResources with different values,
 * so the declaring class decides which number a reader gets. Each field is a static final int set
 * from a literal, so javac inlines it into the classes that read it, and those classes must be
 * recompiled after any value here changes.
 */
package com.yahoo.mobile.client.android.resources2;

/**
 * Final, so no subclass can add fields under this class's name; every member is static and is read
 * as DimenResources.name.
 */
public final class DimenResources {
      /**
       * The same name in IntegerResources holds 2131558401 instead of 2131427387; if both classes
       * are static-imported on demand, a bare use of this name is a compile error, so qualify it
       * with the class.
       */
      public static final int app_action_bar_height                            = 2131427387;
      public static final int app_action_bar_height_with_enhacement            = 2131427388;
      public static final int app_action_bar_height_wo_progressbar             = 2131427389;
      public static final int app_icon_height                                  = 2131427390;
      public static final int app_icon_text_size                               = 2131427391;
      public static final int app_search_suggest_padding_with_enhancement      = 2131427392;
      /**
       * Values jump here from 2131427392 to 2131427441, so neighbouring fields need not hold
       * consecutive numbers.
       */
      public static final int button_fontsize                                  = 2131427441;
      public static final int clear_text                                       = 2131427495;
      public static final int home_button_anim                                 = 2131427603;
      public static final int imageDataHeight                                  = 2131427635;
      public static final int imageGalleryMargin                               = 2131427636;
      public static final int imagePaddingWidth                                = 2131427637;
      public static final int inline_browser_header_height                     = 2131427641;
      public static final int list_item_height                                 = 2131427648;
      public static final int list_item_image_height                           = 2131427649;
      /**
       * The four title fields H1 to H4 take consecutive values, 2131427650 to 2131427653, in the
       * order of their suffixes.
       */
      public static final int list_item_title_H1                               = 2131427650;
      public static final int list_item_title_H2                               = 2131427651;
      public static final int list_item_title_H3                               = 2131427652;
      public static final int list_item_title_H4                               = 2131427653;
      public static final int list_items_top_height                            = 2131427654;
      public static final int listening_cancel_button_height                   = 2131427655;
      public static final int margin                                           = 2131427667;
      public static final int no_image_result_t1_fontsize                      = 2131427679;
      public static final int no_image_result_t2_fontsize                      = 2131427680;
      public static final int no_image_result_t3_fontsize                      = 2131427681;
      /**
       * The four padding_size fields run consecutively from 2131427706 to 2131427709, matching
       * their numeric suffixes in order.
       */
      public static final int padding_size_1                                   = 2131427706;
      public static final int padding_size_2                                   = 2131427707;
      public static final int padding_size_3                                   = 2131427708;
      public static final int padding_size_4                                   = 2131427709;
      /**
       * IntegerResources declares page_indicator_side_margin_int with its own value, 2131558427,
       * so this field and that one are different numbers despite the shared stem; the same holds
       * for page_indicator_size below.
       */
      public static final int page_indicator_side_margin                       = 2131427711;
      public static final int page_indicator_size                              = 2131427712;
      public static final int sapp_results_image_padding_top                   = 2131427749;
      public static final int sapp_results_video_padding_top                   = 2131427750;
      public static final int search_suggest_tip_size                          = 2131427755;
      public static final int srp_padding_view                                 = 2131427807;
      public static final int swr_fontsize                                     = 2131427827;
      public static final int swr_height                                       = 2131427828;
      /**
       * Also named in IntegerResources, where it is 2131558443 rather than 2131427829.
       */
      public static final int tab_bar_height                                   = 2131427829;
      /**
       * From here to the end, the fourteen yssdk fields fill 2131427851 through 2131427864 without
       * gaps.
       */
      public static final int yssdk_app_container_height                       = 2131427851;
      public static final int yssdk_app_container_width                        = 2131427852;
      public static final int yssdk_bing_attribution_height                    = 2131427853;
      public static final int yssdk_contact_container_height                   = 2131427854;
      public static final int yssdk_contact_container_width                    = 2131427855;
      public static final int yssdk_contact_icon_height                        = 2131427856;
      public static final int yssdk_contact_name_height                        = 2131427857;
      public static final int yssdk_container_padding                          = 2131427858;
      public static final int yssdk_divide_line                                = 2131427859;
      public static final int yssdk_searchview_holder_height_offset            = 2131427860;
      public static final int yssdk_share_bar_button_width                     = 2131427861;
      public static final int yssdk_share_bar_font_icon_size                   = 2131427862;
      public static final int yssdk_share_bar_text_size                        = 2131427863;
      public static final int yssdk_share_corner_button_padding                = 2131427864;

}
