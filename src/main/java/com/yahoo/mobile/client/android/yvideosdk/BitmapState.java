package com.yahoo.mobile.client.android.yvideosdk;

import android.graphics.Bitmap;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;

/**
 * An abstraction for saving the state of a media session such that it can be reloaded.
 */
public abstract class BitmapState {

    /**
     * Immutable settings; a replay state already has its position forced to 0 here.
     */
    final StateSettings state;

    /**
     * Created once in the constructor and bound to this instance, so every bitmap it receives
     * lands on this state's onBitmapReady.
     */
    private BitmapCallback bitmapListener;

    /**
     * Constructs a new instance
     *
     * @param targetPlayer the player to delegate bitmap functionality to
     * @param pos          the saved position
     * @param autoPlay     whether or not to automatically play the video
     * @param replay       if true returns position as 0
     * @param bitmapHandler the handler to use for retrieving and storing the video bitmap
     * @return a new bitmap state instance
     */
    static BitmapState create(PlayerFacade targetPlayer, long pos, boolean autoPlay,
                                      boolean replay, BitmapProvider bitmapHandler) {

        // Replay is applied inside StateSettings, so a replay state always reports position 0
        // whatever pos was passed.
        StateSettings settings = new StateSettings(pos, autoPlay, replay);

        // A null handler selects local storage, and targetPlayer is then not kept.
        if (bitmapHandler == null) {
            // No delegate provided, receiver should keep it locally
            return new LocalBitmapState(settings);

        } else {
            // Use provided delegate to manage
            return new DelegatedBitmapState(targetPlayer, settings, bitmapHandler);
        }
    }

    /**
     * See {@link #create(PlayerFacade, long, boolean, boolean, BitmapProvider)}
     */
    BitmapState(StateSettings settings) {
        this.state = settings;
        // The listener only stores the reference here; a callback arriving before a subclass
        // constructor finishes would reach a DelegatedBitmapState whose provider is still null.
        this.bitmapListener = new BitmapStateListener(this);
    }

    /**
     * @return the saved position
     */
    long getPosition() {
        return state.getPosition();
    }

    /**
     * @return whether or not to automatically play the video
     */
    boolean isAutoPlay() {
        return state.isAutoPlay();
    }

    /**
     * @return whether the saved state is a replay (position restored as 0)
     */
    boolean isReplay() {
        return state.isReplay();
    }

    /**
     * @return the callback that receives bitmaps for this state
     */
    BitmapCallback getBitmapListener() {
        return bitmapListener;
    }

    /**
     * Sets the current bitmap for the state to use
     * @param bitmap the captured bitmap
     */
    abstract void onBitmapReady(Bitmap bitmap);

    /**
     * @return the bitmap for our video frame
     */
    abstract Bitmap getBitmap();
}
