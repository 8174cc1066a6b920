/*
 * Builds a Player for the requested PlayerType. Android yields a VideoPlayer tied to the given
 * PlaybackController. Primetime yields a PrimetimePlayer configured with fixed ABR and buffer
 * settings from the two helpers. Callers must handle null, which is returned when the Primetime
 * native code cannot be linked.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.content.Context;

import com.adobe.mediacore.ABRControlParameters;
import com.adobe.mediacore.BufferControlParameters;
import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 *
 * Class used for retrieving an instance of the requested video player
 */
public class PlayerFactory {

    private static final String logTag = PlayerFactory.class.getSimpleName();

    public static Player createPlayer(PlaybackController playbackController, Context context,
                                      PlayerType type) {
        Player player = null;

        switch (type) {
            case Android:
                player = new com.yahoo.mobile.client.android.yvideosdk.player.VideoPlayer(
                        playbackController, context);
                break;
            case Primetime:
                try {
                    // A native library that cannot be linked surfaces as UnsatisfiedLinkError. It
                    // is logged and the method returns null.
                    player = new PrimetimePlayer(context,
                            createAbrParameters(),
                            createBufferParameters());
                } catch (UnsatisfiedLinkError e) {
                    AppLog.error(logTag, "Unable to initialize PrimeTime media player!");
                }
                break;
        }
        return player;
    }

    private static ABRControlParameters createAbrParameters() {
        // Fixed values passed straight to ABRControlParameters with the moderate policy. A new
        // object is built on each call.
        return new ABRControlParameters(0, 0, 4500000, ABRControlParameters.ABRPolicy.ABR_MODERATE);
    }

    private static BufferControlParameters createBufferParameters() {
        return BufferControlParameters.createDual(2000, 30000);
    }
}
