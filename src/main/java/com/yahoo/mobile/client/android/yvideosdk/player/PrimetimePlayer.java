/*
 * Adapts the Adobe Primetime MediaPlayer to the Player interface and receives its DRM, playback
 * and QoS events, forwarding each to whichever caller listener is set. Each listener setter also
 * registers this object with the media player for that event category, and each remover
 * unregisters it. Playback state changes drive two things: closed-caption setup on PREPARED, and
 * an automatic restart on SUSPENDED when the host was paused while playing. The can* checks read a
 * PrimetimeStateTracker, which getState also hands out. release marks the player released and
 * stops listening for system caption changes.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.accessibility.CaptioningManager;

import com.adobe.mediacore.ABRControlParameters;
import com.adobe.mediacore.BufferControlParameters;
import com.adobe.mediacore.DRMMetadataInfo;
import com.adobe.mediacore.DefaultMediaPlayer;
import com.adobe.mediacore.MediaPlayer;
import com.adobe.mediacore.MediaPlayerItem;
import com.adobe.mediacore.MediaPlayerNotification;
import com.adobe.mediacore.MediaResource;
import com.adobe.mediacore.TextFormat;
import com.adobe.mediacore.info.ClosedCaptionsTrack;
import com.adobe.mediacore.metadata.TimedMetadata;
import com.adobe.mediacore.qos.LoadInfo;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ErrorType;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.MetadataCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;
import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionStyleMapper;
import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionsChangeListener;
import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionsUtils;
import com.yahoo.mobile.client.android.yvideosdk.data.ThumbnailTask;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 *
 * Player backed by the Adobe Primetime media player.
 *
 */
public class PrimetimePlayer implements MediaPlayer.DRMEventListener, MediaPlayer.PlaybackEventListener,
        MediaPlayer.QOSEventListener, Player<DRMMetadataInfo> {
    private static final String logTag = PrimetimePlayer.class.getSimpleName();

    private Context context;
    protected MediaPlayer player;

    protected VideoSizeListener playbackListener;
    protected PlayerListener qosListener;
    protected PlaybackStateListener captionListener;
    protected MetadataCallback<DRMMetadataInfo> drmListener;

    /**
     * Set by onHostPause and cleared when the view is reattached to a window. While it is set,
     * play() marks playback as running before the pause.
     */
    boolean resumed = false;
    /**
     * Whether a SUSPENDED event should restart playback. It is captured in onHostPause and cleared
     * by pause, reset, ERROR, COMPLETE and by the restart itself.
     */
    private boolean playingBeforePause = false;
    /**
     * Set by release and read by isReleased and initClosedCaptions.
     */
    protected boolean released;

    /**
     * Both caption helpers exist only when CaptionsUtils.isSupported() is true, and every use of
     * them in this class sits behind the same check.
     */
    private CaptionStyleMapper captionsHelper;
    private CaptionsChangeListener captionsChangeListener;

    /**
     * Built around this player; backs every can* check and is what getState returns.
     */
    protected PrimetimeStateTracker stateTracker = new PrimetimeStateTracker(this);

    public PrimetimePlayer(Context context, ABRControlParameters abrControlParameters,
                           BufferControlParameters bufferControlParameters) {

        // The media player is created and given the ABR and buffer settings before any listener or
        // view setup uses it.
        this.player = DefaultMediaPlayer.create(context);
        this.player.setABRControlParameters(abrControlParameters);
        this.player.setBufferControlParameters(bufferControlParameters);
        this.context = context;

        if(CaptionsUtils.isSupported()) {
            captionsHelper = new CaptionStyleMapper(context);
            captionsChangeListener = new CaptionsChangeListener(this, captionsHelper);
        }

        // Lets a reattached view clear resumed, so play() stops arming the restart after
        // suspension.
        this.player.getView().addOnAttachStateChangeListener(new PrimetimeAttachListener(this));
    }

    /**
     * Applies the system captioning setting and style to the player and subscribes to system
     * caption changes. It runs on every PREPARED event, after selectCaptionsTrack.
     * CaptioningManager needs API 19.
     */
    @TargetApi(19)
    private void initClosedCaptions() {

        if(CaptionsUtils.isSupported()) {
            AppLog.debug(logTag, "about to init closed captions...");

            if(player != null && !isReleased()) {

                AppLog.debug(logTag, "initializing closed captions...");
                CaptioningManager captioningManager =
                        (CaptioningManager)context.getSystemService(Context.CAPTIONING_SERVICE);

                // The visibility first goes to the opposite of the system setting and then to the
                // setting itself. The last call is therefore always a change from the one before
                // it, and the final visibility matches the system.
                setClosedCaptionsEnabled(!captioningManager.isEnabled());
                setClosedCaptionsEnabled(captioningManager.isEnabled());

                // The style comes from the caption style mapper built with this context. A
                // rejected style is logged inside setCaptionStyle.
                setCaptionStyle(captionsHelper.buildTextFormat());

                // Removing before adding keeps the change listener registered at most once by this
                // path, even when PREPARED arrives repeatedly.
                captioningManager.removeCaptioningChangeListener(captionsChangeListener);
                captioningManager.addCaptioningChangeListener(captionsChangeListener);
            }
        }
    }

    /**
     * Should be called on activity pause
     */
    @Override
    public void onHostPause() {
        resumed = true;
        // Snapshot of whether playback was running. A later SUSPENDED event restarts playback only
        // if this is true.
        playingBeforePause = stateTracker.isPlaying();
    }


    @Override
    public void setDataSource(String url) {
        AppLog.debug(logTag, "setDataSource - url=" + url);
        // Wraps the URL as a MediaResource with null metadata and makes it the player's current
        // resource.
        player.replaceCurrentResource(MediaResource.createFromUrl(url, null));
    }

    @Override
    public void prepareToPlay(long startTime) {
        try {
            AppLog.debug(logTag, "prepareToPlay - startTime=" + startTime);
            // An IllegalStateException is not rethrown. It is logged and reported to the playback
            // listener as NonFatalError, or only logged if no listener is set.
            player.prepareToPlay(startTime);
        } catch (IllegalStateException ex) {
            AppLog.error(logTag, "prepareToPlay - IllegalStateException");
            AppLog.debug(logTag, ex);

            if (playbackListener != null) {
                playbackListener.onError(ErrorType.NonFatalError);
            }
        }
    }

    @Override
    public void play() {
        AppLog.debug(logTag, "play");
        player.play();

        // Calling play after a host pause but before the view is reattached arms the restart, so
        // the next SUSPENDED event starts playback again.
        if (resumed) {
            playingBeforePause = true;
        }
    }

    @Override
    public void pause() {
        AppLog.debug(logTag, "pause");
        player.pause();
        // An explicit pause cancels any pending restart after suspension; reset does the same
        // below.
        playingBeforePause = false;
    }

    @Override
    public void seekTo(long position) {
        AppLog.debug(logTag, "seek to " + position);
        player.seek(position);
    }

    @Override
    public void reset() {
        AppLog.debug(logTag, "reset");
        player.reset();
        playingBeforePause = false;
    }

    @Override
    public void release() {
        AppLog.debug(logTag, "release");
        player.release();
        // The flag is set only after player.release() returns, so an exception there leaves
        // isReleased false.
        released = true;

        if(CaptionsUtils.isSupported()) {
            CaptionsUtils.removeListener(context, captionsChangeListener);
        }
    }

    @Override
    public long getPosition() {

        // Stays 0 when reading the current time throws NullPointerException.
        long currentPosition = 0;

        try {
            currentPosition = player.getCurrentTime();
        } catch (NullPointerException e) {

        }

        return currentPosition;
    }

    @Override
    public long getDuration() {
        // Duration of the current item's playback range.
        return player.getPlaybackRange().getDuration();
    }

    @Override
    public void setClosedCaptionsEnabled(boolean enabled) {

        AppLog.debug(logTag, "setClosedCaptionsEnabled(): cc visibility: " + enabled);

        try {
            // Maps true to VISIBLE and false to INVISIBLE. An IllegalStateException is logged and
            // the caption state is left as it was.
            player.setCCVisibility(enabled ? MediaPlayer.Visibility.VISIBLE : MediaPlayer.Visibility.INVISIBLE);
        } catch (IllegalStateException e) {
            AppLog.error(logTag, "Failed to set closed captions state");
            AppLog.debug(logTag, e);
        }
    }

    public void setCaptionStyle(TextFormat captionStyle) {
        try {
            AppLog.debug(logTag, "setClosedCaptionsStyles");
            // As with visibility, a style the player rejects with IllegalStateException is logged
            // and not applied.
            player.setCCStyle(captionStyle);
        } catch (IllegalStateException e) {
            AppLog.error(logTag, "Failed to set closed captions style");
            AppLog.debug(logTag, e);
        }
    }

    @Override
    public void setCaptionListener(PlaybackStateListener subtitleListener) {
        this.captionListener = subtitleListener;

        if(CaptionsUtils.isSupported()) {
            // Hands the new listener to the caption change listener so it can reach the listener
            // when system caption settings change.
            captionsChangeListener.setController(this.captionListener);
        }
    }

    @Override
    public void setPlaybackListener(VideoSizeListener listener) {
        this.playbackListener = listener;
        // Registers this object for PLAYBACK events, which feed onStateChanged and onSizeChanged.
        player.addEventListener(MediaPlayer.Event.PLAYBACK, this);
    }

    @Override
    public void setQosListener(PlayerListener qosListener) {
        this.qosListener = qosListener;
        player.addEventListener(MediaPlayer.Event.QOS, this);
    }

    @Override
    public void setDrmListener(MetadataCallback<DRMMetadataInfo> listener) {
        this.drmListener = listener;
        player.addEventListener(MediaPlayer.Event.DRM, this);
    }

    @Override
    public void removeCaptionListener(PlaybackStateListener subtitleListener) {
        // The argument is ignored: whatever caption listener is stored is cleared, and the change
        // listener is given null.
        this.captionListener = null;

        if(CaptionsUtils.isSupported()) {
            captionsChangeListener.setController(this.captionListener);
        }
    }

    @Override
    public void removePlaybackListener(VideoSizeListener listener) {
        // As in every remove method here, the argument is not compared; the stored listener is
        // cleared and the event category is unregistered.
        this.playbackListener = null;
        player.removeEventListener(MediaPlayer.Event.PLAYBACK, this);
    }

    @Override
    public void removeQosListener(PlayerListener qosListener) {
        this.qosListener = null;
        player.removeEventListener(MediaPlayer.Event.QOS, this);
    }

    @Override
    public void removeDrmListener(MetadataCallback<DRMMetadataInfo> listener) {
        this.drmListener = null;
        player.removeEventListener(MediaPlayer.Event.DRM, this);
    }

    @Override
    public void mute() {
        // Volume 0 silences playback. unmute sets 100, not any earlier level.
        player.setVolume(0);
    }

    @Override
    public void unmute() {
        player.setVolume(100);
    }

    @Override
    public boolean canPrepare() {
        // Preparing is allowed when the tracker is ready and not already preparing, so a second
        // prepare during preparation is refused.
        return stateTracker.isReady() && !stateTracker.isPreparing();
    }

    @Override
    public boolean canPlay() {
        // Needs ready, no error, and one of the five listed states. Example: ready and paused
        // gives true; in error gives false whatever else holds.
        return stateTracker.isReady() && !stateTracker.isError() &&
                (stateTracker.isPrepared() || stateTracker.isPlaying() || stateTracker.isSuspended() || stateTracker.isPaused() || stateTracker.isComplete());
    }

    @Override
    public boolean canPause() {
        // Pause, seek, stop and reset all share canPlay's condition, so a change to canPlay
        // changes all four.
        return canPlay();
    }

    @Override
    public boolean canSeek() {
        return canPlay();
    }

    @Override
    public boolean canStop() {
        return canPlay();
    }

    @Override
    public boolean canReset() {
        return canPlay();
    }

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public boolean isLive() {
        final MediaPlayerItem mediaPlayerItem = player.getCurrentItem();
        // False when there is no current item.
        return mediaPlayerItem == null ? false : mediaPlayerItem.isLive();
    }

    @Override
    public View getView() {
        return player.getView();
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.Primetime;
    }

    @Override
    public PlaybackState getState() {
        // The tracker itself is returned, not a snapshot, so later state changes show through it.
        return stateTracker;
    }

    @Override
    public void onBufferStart() {
        // Buffering start is reported to the QoS listener as onPause, and buffering end as onEnd.
        if(qosListener != null) {
            qosListener.onPause();
        }
    }

    @Override
    public void onBufferComplete() {
        if(qosListener != null) {
            qosListener.onEnd();
        }
    }

    @Override
    public void onSeekStart() {
        // Seek start is reported as onPlay, and seek completion passes the buffer duration to
        // onSeek.
        if(qosListener != null) {
            qosListener.onPlay();
        }
    }

    @Override
    public void onSeekComplete(long bufferDuration) {
        if(qosListener != null) {
            qosListener.onSeek(bufferDuration);
        }
    }

    @Override
    public void onLoadInfo(LoadInfo loadInfo) {
        // Load details are only logged, not forwarded.
        AppLog.debug(logTag, "onLoadInfo - " + loadInfo.getUrl() + ", " + loadInfo.getSize() + ", " + loadInfo.getDownloadDuration() + ", " + loadInfo.getMediaDuration() + ", " + loadInfo.getType());
    }

    @Override
    public void onProfileChanged(long profileIndex, long bitrate) {
        AppLog.debug(logTag, "onProfileChanged - profile=" + profileIndex + ", time=" + bitrate);
    }

    @Override
    public void onOperationFailed(MediaPlayerNotification.Warning warning) {
        AppLog.debug(logTag, "onOperationFailed - " + warning);
    }

    @Override
    public void onTimelineUpdated() {
        //Unused
    }

    @Override
    public void onTimedMetadata(TimedMetadata timedMetadata) {
        //Unused
    }

    @Override
    public void onSizeChanged(long width, long height) {
        // Video size changes go to the playback listener, if one is set.
        if(playbackListener != null) {
            playbackListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void onDRMMetadata(DRMMetadataInfo drmMetadataInfo) {
        // DRM metadata is passed unchanged to the DRM listener, if one is set.
        if(drmListener != null) {
            drmListener.onMetadata(drmMetadataInfo);
        }
    }

    /**
     * These playback callbacks are ignored. Start, prepare and completion reach listeners through
     * onStateChanged instead.
     */
    @Override
    public void onPlayStart() {
        //Unused
    }

    @Override
    public void onRateSelected(float profileIndex) {
        //Unused
    }

    @Override
    public void onRatePlaying(float bitrate) {
        //Unused
    }

    @Override
    public void onPrepared() {
        //Unused
    }

    @Override
    public void onPlayComplete() {
        //Unused
    }

    @Override
    public void onItemReplaced() {
        //Unused
    }

    @Override
    public void onUpdated() {
        //Unused
    }

    @Override
    public void onStateChanged(MediaPlayer.PlayerState state, MediaPlayerNotification extra) {
        AppLog.debug(logTag, "onStateChanged - " + state.name());
        // Nothing in this switch runs without a playback listener, including caption setup on
        // PREPARED and the restart on SUSPENDED.
        if(playbackListener != null) {
            switch (state) {
                case IDLE:
                    playbackListener.onIdle();
                    break;
                case ERROR:
                    handleError(extra);
                    // An error cancels any pending restart after suspension; COMPLETE does the
                    // same below.
                    playingBeforePause = false;
                    break;
                case PLAYING:
                    playbackListener.onPlaying();
                    break;
                case COMPLETE:
                    playbackListener.onCompleted();
                    playingBeforePause = false;
                    break;
                case PREPARED:
                    // The track is chosen before caption visibility and style are applied, and
                    // both finish before onPrepared, so the listener is told only once captions
                    // are configured.
                    selectCaptionsTrack();
                    initClosedCaptions();
                    playbackListener.onPrepared();
                    break;
                case PREPARING:
                    playbackListener.onPreparing();
                    break;
                case PAUSED:
                    playbackListener.onPaused();
                    break;
                case INITIALIZED:
                    playbackListener.onInitialized();
                    break;
                case INITIALIZING:
                    playbackListener.onInitializing();
                    break;
                case SUSPENDED:
                    // Restarts playback only if it was running when the host paused, or play was
                    // requested while resumed was set.
                    if (playingBeforePause) {
                        play();
                        // Cleared after play(), because play() sets it back to true while resumed
                        // is still set.
                        playingBeforePause = false;
                    }
                    break;
            }
        }
    }

    private void selectCaptionsTrack() {
        final MediaPlayerItem mediaPlayerItem = player.getCurrentItem();
        try {
            boolean trackFound = false;
            // Picks the first non-null track that is the default and whose language is exactly
            // "en-US". The caption listener is told whether one was found. If an
            // IllegalStateException occurs, it is logged and the listener is not told.
            for(ClosedCaptionsTrack captionsTrack : mediaPlayerItem.getClosedCaptionsTracks()) {
                if(captionsTrack != null && captionsTrack.isDefault() && "en-US".equals(captionsTrack.getLanguage())) {
                    AppLog.debug(logTag, "Setting closed captions track. Language: " + captionsTrack.getLanguage());
                    mediaPlayerItem.selectClosedCaptionsTrack(captionsTrack);
                    trackFound = true;
                    break;
                }
            }
            if(captionListener != null) {
                captionListener.onPlayingChanged(trackFound);
            }
        } catch (IllegalStateException e) {
            AppLog.error(logTag, "Exception preparing closed captions");
            AppLog.debug(logTag, e);
        }
    }

    /**
     * Maps the notification's error code to one of three ErrorType values for the playback
     * listener. For example, ENGINE_RESET_ERROR gives ResetError, ENGINE_RELEASE_ERROR gives
     * ReleaseError, and PLAYBACK_ERROR or any unlisted code gives NonFatalError. It is called only
     * from onStateChanged, after the listener was checked to be non-null.
     */
    private void handleError(MediaPlayerNotification extra) {
        MediaPlayerNotification.ErrorCode errorCode = extra.getCode();
        if (errorCode.equals(MediaPlayerNotification.ErrorCode.PLAYBACK_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.DOWNLOAD_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.RESOURCE_LOAD_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.AUDIO_TRACK_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.CONTENT_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.SEEK_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.PAUSE_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.NATIVE_ERROR)) {
            playbackListener.onError(ErrorType.NonFatalError);
        } else if (errorCode.equals(MediaPlayerNotification.ErrorCode.ENGINE_RELEASE_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.ENGINE_RESOURCES_RELEASE_ERROR)) {
            playbackListener.onError(ErrorType.ReleaseError);
        } else if (errorCode.equals(MediaPlayerNotification.ErrorCode.ENGINE_CREATION_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.ENGINE_RESET_ERROR) ||
                errorCode.equals(MediaPlayerNotification.ErrorCode.ENGINE_SET_VIEW_ERROR)) {
            playbackListener.onError(ErrorType.ResetError);
        } else {
            playbackListener.onError(ErrorType.NonFatalError);
        }
    }

    public void loadVideo(BitmapCallback bitmapListener, YVideo video) {
        // Starts a ThumbnailTask for the video that reports to the bitmap callback. It does not
        // touch the media player or its state.
        new ThumbnailTask(video, bitmapListener).execute();
    }
}
