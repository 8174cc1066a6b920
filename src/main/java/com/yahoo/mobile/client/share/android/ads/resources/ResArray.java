/*
 * Two int ids set in the static initializer, so callers read them at run time instead of inlining
 * them.
 */
package com.yahoo.mobile.client.share.android.ads.resources;

/**
 * Array resource ids of this library.
 */
public final class ResArray {
    public static final int ymad_feedback_option_values;
    public static final int ymad_feedback_options;

    static {
        ymad_feedback_option_values = 2131230729;
        ymad_feedback_options = 2131230730;
    }
}
