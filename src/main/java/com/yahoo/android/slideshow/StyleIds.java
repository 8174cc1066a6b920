/*
 * Integer identifiers for styles; the overlay activity themes its popup menu with
 * SlideShowPopupMenu, and the others style navigation header titles and images and the right
 * navigation button.
 */
package com.yahoo.android.slideshow;

/**
 * This class contains style identifiers.
 */
public final class StyleIds {
  public static final int HavHeaderTitleBaseStyle = 2131755020;
  public static final int NavHeaderLeftTitleImageStyle = 2131755025;
  public static final int NavHeaderTitleHighlightedStyle = 2131755026;
  public static final int NavHeaderTitleImageStyle = 2131755027;
  public static final int NavHeaderTitleStyle = 2131755028;
  public static final int RightNavButtonStyle = 2131755034;
  public static final int SlideShowPopupMenu = 2131755044;
}
