/*
 * Forwards activity lifecycle callbacks to the PlaybackController keys of a shared players map,
 * calling each only when isCurrentActivity claims the activity. Both maps come from the
 * constructor and are kept by reference, so entries added elsewhere are seen here. On destroy it
 * also removes the controller from players and drops each viewPlayers binding whose weak reference
 * points to it. Saving instance state is not forwarded.
 */
package com.yahoo.mobile.client.android.yvideosdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.VideoViewBuilder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ActivityLifecycleHandler propagates Android activity lifecycle events to the players bound to that activity.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Keys are held weakly by the map and values through WeakReference, so a binding alone keeps
     * neither a view nor a controller alive.
     */
    private final WeakHashMap<ViewGroup, WeakReference<PlaybackController>> viewPlayers;
    private final WeakHashMap<PlaybackController, VideoViewBuilder> players;

    public ActivityLifecycleHandler(WeakHashMap<ViewGroup, WeakReference<PlaybackController>> viewPlayers, WeakHashMap<PlaybackController, VideoViewBuilder> players) {
        this.viewPlayers = viewPlayers;
        this.players = players;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Forwarded calls must not add to or remove from players while this loop runs, or the
        // iterator throws ConcurrentModificationException. WeakHashMap skips collected keys, and
        // the null check covers a null key.
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();
            if (player != null && player.isCurrentActivity(activity)) {
                player.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();
            if (player != null && player.isCurrentActivity(activity)) {
                player.onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();
            if (player != null && player.isCurrentActivity(activity)) {
                player.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();
            if (player != null && player.isCurrentActivity(activity)) {
                player.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Map.Entry<PlaybackController, VideoViewBuilder> pair : players.entrySet()) {
            PlaybackController player = pair.getKey();
            if (player != null && player.isCurrentActivity(activity)) {
                player.onActivityStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /* nop */ }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // destroy all the resources associated with this activity.
        Iterator<Map.Entry<PlaybackController, VideoViewBuilder>> iterator = players.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PlaybackController, VideoViewBuilder> pair = iterator.next();
            PlaybackController player = pair.getKey();

            if (player != null && player.isCurrentActivity(activity)) {
                // The controller is notified before its entries are removed.
                player.onActivityDestroyed(activity);

                // remove view grouping
                iterator.remove();

                // remove any inline video bindings
                Iterator<Map.Entry<ViewGroup, WeakReference<PlaybackController>>> vpIter = viewPlayers.entrySet().iterator();
                // viewPlayers is keyed by view, so every entry is scanned. Example: P1 on activity
                // A and P2 on B, with views V1 and V2 bound to P1 and V3 to P2; destroying A
                // leaves players {P2} and viewPlayers {V3}.
                while (vpIter.hasNext()) {
                    Map.Entry<ViewGroup, WeakReference<PlaybackController>> viewGroupPair = vpIter.next();
                    WeakReference<PlaybackController> objectRef = viewGroupPair.getValue();

                    // Entries whose weak reference is already cleared are left in place.
                    if (objectRef != null) {
                        PlaybackController reffedPlayer = objectRef.get();
                        if (reffedPlayer != null && reffedPlayer.equals(player)) {
                            vpIter.remove();
                        }
                    }
                }
            }
        }
    }
}
