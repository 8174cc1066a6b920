/*
 * Integer identifiers for views and menu items, looked up with findViewById or compared with a
 * selected item's id. In the overlay activity vpSlideshow is the pager, rlCustomCaptionContainer
 * holds the four overlay text views, actionBarContainer holds the title and back icon, and
 * photoDownload is the only menu item id that handleMenuItem acts on.
 */
package com.yahoo.android.slideshow;

/**
 * This class contains id identifiers.
 */
public final class ViewIds {
  public static final int HeaderRoot = 2131493661;
  public static final int actionBarContainer = 2131492950;
  public static final int actionBarPhotoName = 2131492953;
  public static final int appAffordance = 2131492952;
  public static final int headerImage = 2131493668;
  public static final int headerImageLeft = 2131493664;
  public static final int headerSubTitle = 2131493667;
  public static final int headerTitle = 2131493666;
  public static final int hybrid = 2131492893;
  public static final int itemList = 2131493605;
  public static final int ivSlide = 2131493466;
  /**
   * The header has left and right navigation buttons, each with a matching cancel button id.
   */
  public static final int leftCancelButton = 2131493663;
  public static final int leftNavButton = 2131493662;
  /**
   * loading_animation is the image the overlay activity shows and hides as its loading indicator;
   * its container has a separate id.
   */
  public static final int loading_animation = 2131492956;
  public static final int loading_animation_container = 2131492955;
  public static final int none = 2131492891;
  public static final int normal = 2131492894;
  public static final int overflowMenu = 2131492954;
  public static final int overlayContainer = 2131492958;
  public static final int overlaySender = 2131492959;
  public static final int overlaySnippet = 2131492962;
  public static final int overlaySubject = 2131492961;
  public static final int overlayTime = 2131492960;
  public static final int photoDownload = 2131493845;
  public static final int rightCancelButton = 2131493671;
  public static final int rightNavButton = 2131493670;
  public static final int rlCaptionContainer = 2131492977;
  public static final int rlCustomCaptionContainer = 2131492957;
  public static final int satellite = 2131492895;
  public static final int slideShow = 2131492948;
  public static final int spinner = 2131493669;
  public static final int terrain = 2131492896;
  public static final int titleIconHitTarget = 2131492951;
  public static final int titleSubtitle = 2131493665;
  public static final int tvCaption = 2131492978;
  public static final int tvImageProvider = 2131492979;
  public static final int tvPageNumber = 2131492980;
  public static final int vpSlideshow = 2131492949;
}
