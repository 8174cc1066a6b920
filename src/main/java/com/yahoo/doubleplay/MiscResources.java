/*
 * Three int identifier constants; supported_locales is a blank final assigned in the static
 * initializer.
 */
package com.yahoo.doubleplay;

public final class MiscResources {
  public static final int supported_locales;
  public static final int ymad_feedback_option_values = 2131230729;
  public static final int ymad_feedback_options = 2131230730;

  static {
    supported_locales = 2131230728;
  }
}
