package com.yahoo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** The real app as its start leaves it, for the tests of the cards, sharing, slideshow, config and video. */
public final class StartedApp {
    private StartedApp() {
    }

    /**
     * Robolectric keeps one instance of a manifest receiver, so the account manager's ordered cookie
     * broadcasts, queued together by the start, end in "Broadcast already finished": run them off.
     */
    public static Application get() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (IllegalStateException e) {
                // next broadcast
            }
        }
        return app;
    }
}
