package com.yahoo.android.slideshow;

/**
 * This class contains menu identifiers.
 */
public final class MenuIds {
  /**
   * Inflated both as the options menu and as the overflow popup menu.
   */
  public static final int photo_download_share = 2131820547;
}
