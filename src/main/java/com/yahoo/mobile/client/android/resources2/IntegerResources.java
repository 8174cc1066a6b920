/*
 * Holds int constants under integer names, rising in declaration order from 2131558401 to
 * 2131558446; these are the largest values among the resource classes here, yet still 15925201
 * below Integer.MAX_VALUE.
 */
package com.yahoo.mobile.client.android.resources2;

public final class IntegerResources {
      /**
       * Shares its name with a DimenResources field holding 2131427387; the two numbers differ, so
       * the class prefix decides which one code uses.
       */
      public static final int app_action_bar_height                                 	 = 2131558401;
      public static final int app_action_bar_height_with_enhacement                 	 = 2131558402;
      public static final int dialog_animation_speed                               	 = 2131558419;
      public static final int max_image_size                                        	 = 2131558426;
      public static final int page_indicator_side_margin_int                        	 = 2131558427;
      public static final int page_indicator_size_int                               	 = 2131558428;
      public static final int page_margin                                           	 = 2131558429;
      public static final int tab_bar_height                                        	 = 2131558443;
      public static final int top_padding_offset                                    	 = 2131558444;
      public static final int top_padding_offset_yhs                                	 = 2131558445;
      public static final int video_background_scale_factor                  	 		 = 2131558446;
}
