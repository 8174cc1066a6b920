/*
 * Passes each configuration change to every live PlaybackController in the shared players map,
 * with no activity filter, unlike the lifecycle handler; low-memory callbacks are ignored.
 */
package com.yahoo.mobile.client.android.yvideosdk.lifecycle;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.VideoViewBuilder;

import java.util.Map;
import java.util.WeakHashMap;

public class ConfigurationChangeHandler implements ComponentCallbacks {
    private final WeakHashMap<PlaybackController, VideoViewBuilder> players;

    public ConfigurationChangeHandler(WeakHashMap<PlaybackController, VideoViewBuilder> players) {
        this.players = players;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Null and collected keys are skipped, and the forwarded call must not modify players
        // while this loop iterates.
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();

            if (player != null) {
                player.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onLowMemory() { /* nop */ }
}
