package com.yahoo.mobile.client.share.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** For tests under the real app: runs off what the app's start left on the main looper. */
public final class StartedApp {

    private StartedApp() {
    }

    /**
     * Robolectric keeps one instance of a manifest receiver, so the account manager's ordered
     * cookie broadcasts, queued together, end in "Broadcast already finished": run them off.
     */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            } catch (IllegalStateException e) {
                // next broadcast
            }
        }
    }
}
