/*
 * Static entry point that forwards mapper registration and the availability check to the
 * ViewStyleManager singleton captured when the class loads, and keeps its own tag-keyed map of
 * change listeners. The listener map is allocated on the first addListener call. isPostcardEnabled
 * reads a boolean resource, and ViewStyleManager.isAvailable calls back into it, so availability
 * also depends on that flag.
 */
package com.yahoo.mobile.client.android.mapper;

import android.content.Context;

import com.yahoo.mobile.client.share.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Postcards {

    private final static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static ViewStyler styler = ViewStyleManager.getInstance();
    private static String styleName;

    private static volatile Map<String, ChangeListener> listeners;

    private static boolean ready = false;

    public static void addListener(String tag, ChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("The listener object can not be null");
        }
        if (listeners == null) {
            listeners = new HashMap<String, ChangeListener>();
        }
        // A tag that is already present has its listener replaced.
        listeners.put(tag, listener);
    }

    public static void removeListener(String tag) {
        if (Utils.isEmptyString(tag)) {
            throw new IllegalArgumentException("The listener tag can not be empty");
        }
        if (!Utils.isEmptyMap(listeners)) {
            listeners.remove(tag);
        }
    }

    public static void registerMapper(String tag, TargetMapper mapper) {
        styler.register(tag, mapper);
    }

    public static void unregisterMapper(String tag) {
        if (!Utils.isEmptyString(tag)) {
            styler.unregister(tag);
        }
    }

    public static boolean isSolidColor() {
        // Comparing from the literal side returns false rather than throwing while styleName is
        // null.
        return "solid_color".equals(styleName);
    }

    public static boolean isPostcardAvailable(Context context) {
        return styler.isAvailable(context);
    }

    public static boolean isPostcardEnabled(Context context) {
        return context.getResources().getBoolean(PostcardResources.config_enablePostcard);
    }

}
