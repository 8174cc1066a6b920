/*
 * Integer identifiers for layout resources; the overlay activity inflates
 * actionbar_overlay_slide_show as its content view, and the others name slideshow, photo-operation
 * and share-header layouts.
 */
package com.yahoo.android.slideshow;

/**
 * This class contains layout identifiers.
 */
public final class LayoutIds {
  public static final int actionbar_overlay_slide_show = 2130903056;
  public static final int activity_slide_show = 2130903069;
  public static final int fragment_slide_show = 2130903196;
  public static final int photo_operations_dialog_view = 2130903236;
  public static final int photo_operations_list_entry = 2130903237;
  public static final int share_activity_header = 2130903260;
  public static final int share_activity_header_rightnav_only = 2130903261;
}
