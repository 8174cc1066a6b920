package com.yahoo.mobile.client.android.yvideosdk.callbacks;

/**
 * Playback events of a player engine: its state changes, video size and errors, which the
 * controller hands on to the views' presenters with its own progress, buffering and load events.
 * Events that a listener does not need are left empty.
 */
public interface VideoSizeListener {

    default void onIdle() { }

    default void onInitializing() { }

    default void onInitialized() { }

    default void onPreparing() { }

    void onPrepared();

    void onPlaying();

    void onPaused();

    void onCompleted();

    void onError(ErrorType type);

    default void onVideoSizeChanged(long width, long height) { }

    void onPlaybackError();

    void onPlaybackFatalError();

    default void onBufferingStart() { }

    default void onBufferingEnd() { }

    void onPause();

    void onProgress(long position, long duration);

    default void onConnectionError() { }

    default void onLoadError() { }

    default void onReleaseError() { }
}
