package com.yahoo.mobile.client.android.snoopy.util;

import android.os.Build;

/**
 * Facts about the process the tracker runs in.
 */
public final class MultiProcessCheck {

    private MultiProcessCheck() {
    }

    /**
     * @return true where activity lifecycle callbacks exist (API 14), which then drive sessions.
     */
    public static boolean usesLifecycleCallbacks() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * @return true in a secondary process of the app (a process name with ':'), whose
     *         preferences are shared with the main process.
     */
    public static boolean isMultiProcess() {
        String name = Utils.getProcessName();
        return name != null && name.indexOf(':') >= 0;
    }
}
