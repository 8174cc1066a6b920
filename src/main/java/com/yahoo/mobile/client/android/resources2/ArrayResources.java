/*
 * Groups six public int constants under array names for lookup by field name; because they are
 * constant expressions, they can also serve as switch case labels.
 */
package com.yahoo.mobile.client.android.resources2;

public final class ArrayResources {
      /**
       * This field and the next hold consecutive values, 2131230720 and 2131230721.
       */
      public static final int    longPressListOptionsWithMinibrowserDisabled                   = 2131230720;
      public static final int    longPressListOptionsWithMinibrowserEnabled                    = 2131230721;
      public static final int    safe_search_options                                           = 2131230724;
      public static final int    safe_search_values                                            = 2131230725;
      public static final int    search_history_options                                        = 2131230726;
      public static final int    search_history_values                                         = 2131230727;
}
