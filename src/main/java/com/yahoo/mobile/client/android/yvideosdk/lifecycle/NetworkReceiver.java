/*
 * For each broadcast it gets, calls onNetworkChanged with the receiving context on every non-null
 * PlaybackController in the shared players map. The intent is never examined, so the registration
 * filter alone decides which broadcasts trigger it.
 */
package com.yahoo.mobile.client.android.yvideosdk.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.VideoViewBuilder;

import java.util.Map;
import java.util.WeakHashMap;

public class NetworkReceiver extends BroadcastReceiver {
    private final WeakHashMap<PlaybackController, VideoViewBuilder> players;

    public NetworkReceiver(WeakHashMap<PlaybackController, VideoViewBuilder> players) {
        this.players = players;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();

            if (player != null) {
                player.onNetworkChanged(context);
            }
        }
    }
}
