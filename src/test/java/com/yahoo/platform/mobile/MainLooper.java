package com.yahoo.platform.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper while background work goes on, until a condition holds (40 s at most: the
 * instrumentation client uploads at least every 20 s).
 */
public final class MainLooper {
    private MainLooper() {
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 2000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}
