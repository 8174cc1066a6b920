/*
 * Exposes seven int constants under animation names for other code to read by field name.
 */
package com.yahoo.mobile.client.android.resources2;

public final class AnimResources {
      /**
       * Declaration order differs from value order: this field sits above two smaller values, and
       * all seven values fill 2130968646 through 2130968652 without gaps.
       */
      public static final int 	 yssdk_image_fade_anim	   	 = 2130968648;
      public static final int 	 yssdk_fade_in_dialog	   	 = 2130968646;
      public static final int 	 yssdk_fade_out_dialog	   	 = 2130968647;
      public static final int 	 yssdk_slide_in_from_right	 = 2130968649;
      public static final int 	 yssdk_slide_out_to_right	 = 2130968650;
      public static final int 	 yssdk_zoom_in	  			 = 2130968651;
      public static final int 	 yssdk_zoom_out	    		 = 2130968652;
}
