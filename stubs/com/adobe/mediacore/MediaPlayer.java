package com.adobe.mediacore;

import android.view.View;

import com.adobe.mediacore.metadata.TimedMetadata;
import com.adobe.mediacore.qos.LoadInfo;

/**
 * Stand-in for the Adobe Primetime media engine's player interface (not served by any registry).
 * Only the members that the video SDK calls; DefaultMediaPlayer runs them on Android's MediaPlayer.
 */
public interface MediaPlayer {

    enum Event { PLAYBACK, QOS, DRM, AD_PLAYBACK, BLACKOUTS }

    enum Visibility { VISIBLE, INVISIBLE }

    enum PlayerState { IDLE, INITIALIZING, INITIALIZED, PREPARING, PREPARED, PLAYING, PAUSED, SUSPENDED, COMPLETE, ERROR, RELEASED }

    interface EventListener { }

    interface PlaybackEventListener extends EventListener {
        void onPrepared();
        void onUpdated();
        void onTimelineUpdated();
        void onPlayStart();
        void onPlayComplete();
        void onItemReplaced();
        void onStateChanged(PlayerState state, MediaPlayerNotification notification);
        void onSizeChanged(long width, long height);
        void onProfileChanged(long profile, long time);
        void onTimedMetadata(TimedMetadata timedMetadata);
        void onRateSelected(float rate);
        void onRatePlaying(float rate);
    }

    interface QOSEventListener extends EventListener {
        void onBufferStart();
        void onBufferComplete();
        void onSeekStart();
        void onSeekComplete(long time);
        void onLoadInfo(LoadInfo loadInfo);
        void onOperationFailed(MediaPlayerNotification.Warning warning);
    }

    interface DRMEventListener extends EventListener {
        void onDRMMetadata(DRMMetadataInfo drmMetadataInfo);
    }

    interface AdPlaybackEventListener extends EventListener {
        void onAdBreakStart(Object adBreak);
        void onAdBreakComplete(Object adBreak);
        void onAdBreakSkipped(Object adBreak);
        void onAdStart(Object adBreak, Object ad);
        void onAdProgress(Object adBreak, Object ad, int progress);
        void onAdComplete(Object adBreak, Object ad);
        void onAdClick(Object adBreak, Object ad, Object adClick);
    }

    interface BlackoutsEventListener extends EventListener {
        void onTimedMetadataInBackground(TimedMetadata timedMetadata);
        void onBackgroundManifestFailed();
    }

    void setABRControlParameters(ABRControlParameters parameters);

    void setBufferControlParameters(BufferControlParameters parameters);

    View getView();

    PlayerState getStatus();

    void replaceCurrentResource(MediaResource resource);

    void prepareToPlay(long startTime);

    void play();

    void pause();

    void seek(long position);

    void reset();

    void release();

    long getCurrentTime();

    TimeRange getPlaybackRange();

    MediaPlayerItem getCurrentItem();

    void setCCVisibility(Visibility visibility);

    void setCCStyle(TextFormat textFormat);

    void setVolume(int volume);

    void addEventListener(Event event, EventListener listener);

    void removeEventListener(Event event, EventListener listener);
}
