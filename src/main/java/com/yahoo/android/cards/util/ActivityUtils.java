package com.yahoo.android.cards.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;

public class ActivityUtils {

    /**
     * Navigates through parent contexts looking for a {@link FragmentActivity}.
     * 
     * @param context
     *            the initial context to search from
     * @return
     *         the found {@link FragmentActivity}, or null if not found.
     */
    public static final FragmentActivity findFragmentActivity(Context context) {
        // The walk goes through getBaseContext only while the context is a ContextThemeWrapper, so
        // a plain wrapper or application context ends it with null, as does a null context.
        while (context instanceof ContextThemeWrapper) {
            // Activities are ContextThemeWrappers themselves, so this check must come before
            // unwrapping.
            if (context instanceof FragmentActivity) {
                return FragmentActivity.class.cast(context);
            }
            context = ContextThemeWrapper.class.cast(context).getBaseContext();
        }
        return null;
    }

    /**
     * Navigates through parent contexts looking for an {@link Activity}.
     *
     * @param context
     *            the initial context to search from
     * @return
     *         the found {@link Activity}, or null if not found.
     */
    public static final Activity findActivity(Context context) {
        // Same walk as findFragmentActivity, but it stops at any Activity.
        while (context instanceof ContextThemeWrapper) {
            if (context instanceof Activity) {
                return Activity.class.cast(context);
            }
            context = ContextThemeWrapper.class.cast(context).getBaseContext();
        }
        return null;
    }
}
