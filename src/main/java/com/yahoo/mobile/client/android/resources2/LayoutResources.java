/*
 * Provides int constants under layout names as public compile-time values, ascending in
 * declaration order from 2130903260 to 2130903325; code that reads them gets the number copied in
 * when it is compiled.
 */
package com.yahoo.mobile.client.android.resources2;

public final class LayoutResources {
      /**
       * This field and the next hold consecutive values, 2130903260 and 2130903261, and the
       * sequence then resumes at 2130903300.
       */
      public static final int share_activity_header                                  = 2130903260;
      public static final int share_activity_header_rightnav_only                    = 2130903261;
      /**
       * The yssdk fields up to yssdk_search_pager_tabs_v2 run from 2130903300 to 2130903314 in
       * steps of one.
       */
      public static final int yssdk_bing_attribution_footer                          = 2130903300;
      public static final int yssdk_contact_info                                     = 2130903301;
      public static final int yssdk_copyright_message                                = 2130903302;
      public static final int yssdk_enhancement_title                                = 2130903303;
      public static final int yssdk_image_gallery                                    = 2130903304;
      public static final int yssdk_image_list_justified                             = 2130903305;
      public static final int yssdk_justified_item                                   = 2130903306;
      public static final int yssdk_listening                                        = 2130903307;
      public static final int yssdk_padding_cell                                     = 2130903308;
      /**
       * This field and yssdk_progress_spinner_view_white below are separate constants, 2130903309
       * and 2130903310.
       */
      public static final int yssdk_progress_spinner_view                            = 2130903309;
      public static final int yssdk_progress_spinner_view_white                      = 2130903310;
      public static final int yssdk_result_error_message                             = 2130903311;
      public static final int yssdk_search_activity                                  = 2130903312;
      public static final int yssdk_search_pager_host_v2                             = 2130903313;
      public static final int yssdk_search_pager_tabs_v2                             = 2130903314;
      /**
       * The value 2130903315 is skipped: this field holds 2130903316, and the fields below
       * continue in steps of one up to 2130903325.
       */
      public static final int yssdk_search_result_video_page                         = 2130903316;
      public static final int yssdk_search_result_web_page                           = 2130903317;
      public static final int yssdk_search_suggest_page                              = 2130903318;
      public static final int yssdk_search_tab                                       = 2130903319;
      public static final int yssdk_search_tip_item                                  = 2130903320;
      public static final int yssdk_searchview_holder                                = 2130903321;
      public static final int yssdk_suggest_container                                = 2130903322;
      /**
       * The one-row and two-row suggest item fields are adjacent values, 2130903323 and
       * 2130903324.
       */
      public static final int yssdk_suggest_item_one_row                             = 2130903323;
      public static final int yssdk_suggest_item_two_rows                            = 2130903324;
      public static final int yssdk_video_list_item                                  = 2130903325;
}
