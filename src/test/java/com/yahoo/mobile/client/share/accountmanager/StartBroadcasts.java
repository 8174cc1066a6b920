package com.yahoo.mobile.client.share.accountmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * The app's start sends the salt and cookie requests as ordered broadcasts together; Robolectric keeps
 * one instance of the manifest's AccountDataReceiver and sets each broadcast's pending result on it
 * when the broadcast is sent, not when it runs, so all but the last end in "Broadcast already
 * finished". A host limit, not the receiver's: they are run off before a test starts its job.
 */
public final class StartBroadcasts {
    private StartBroadcasts() {
    }

    public static void runOff() {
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
