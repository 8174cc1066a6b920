/*
 * Declares eleven int constants named as locale flags; the class is final, and each field is a
 * compile-time constant that javac copies into every class that reads it.
 */
package com.yahoo.mobile.client.android.resources2;

public final class BoolResources {
      /**
       * The eleven values run without gaps from 2131296272 to 2131296282, one per declaration in
       * order, so each field's value is its position counted from zero plus 2131296272; for
       * example, the fourth, yssdk_locale_isPoweredByYahoo7, is 2131296275.
       */
      public static final int yssdk_locale_isImageGalleryEnabled                    			= 2131296272;
      public static final int yssdk_locale_isImageSearchEnabled                               = 2131296273;
      public static final int yssdk_locale_isImageSearchPoweredByFlickr                      	= 2131296274;
      public static final int yssdk_locale_isPoweredByYahoo7                                  = 2131296275;
      public static final int yssdk_locale_isSafeSearchConfigurable                           = 2131296276;
      public static final int yssdk_locale_isSafeSearchModerateOptionAvailable                = 2131296277;
      public static final int yssdk_locale_isSafeSearchOffOptionAvailable                     = 2131296278;
      public static final int yssdk_locale_isSearchSuggestionEnabled                          = 2131296279;
      public static final int yssdk_locale_isVideoSearchEnabled                               = 2131296280;
      public static final int yssdk_locale_isVoiceSearchEnabled                               = 2131296281;
      public static final int yssdk_locale_isWebSearchPoweredByGoogle                         = 2131296282;
    
}
