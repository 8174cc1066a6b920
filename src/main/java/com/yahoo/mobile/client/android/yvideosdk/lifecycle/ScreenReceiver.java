/*
 * Calls refreshView on every non-null PlaybackController in the shared players map whenever a
 * broadcast arrives. The intent's action is never read, so any broadcast this receiver is
 * registered for triggers it.
 */
package com.yahoo.mobile.client.android.yvideosdk.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.VideoViewBuilder;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * ScreenReceiver releases the overlay of every registered player when its broadcast arrives.
 */
public class ScreenReceiver extends BroadcastReceiver {
    private final WeakHashMap<PlaybackController, VideoViewBuilder> players;

    public ScreenReceiver(WeakHashMap<PlaybackController, VideoViewBuilder> players) {
        this.players = players;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // refreshView must not add to or remove from players, or this iteration throws
        // ConcurrentModificationException.
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();

            if (player != null) {
                player.refreshView();
            }
        }
    }
}
