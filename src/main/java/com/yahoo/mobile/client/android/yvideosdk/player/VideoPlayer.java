/*
 * Adapts Android's MediaPlayer to the SDK's Player interface, draws into a TextureView inflated
 * from a layout, and reports states through a BasePlayer. The expected flow is setDataSource,
 * which finishes on a background thread and reaches Initialized through the handler, then
 * prepareToPlay, onPrepared and play. Package-private fields such as requestTime,
 * pendingSurfaceTexture, releasableSurface and detachPending are state shared with the helper
 * classes of this package. reset discards both the view and the MediaPlayer and builds fresh ones,
 * so listeners bound to the old ones must be registered again.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.MetadataCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;
import com.yahoo.mobile.client.share.logging.AppLog;

public class VideoPlayer implements
    MediaPlayer.OnBufferingUpdateListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnVideoSizeChangedListener,
    Player<Object> {

    static final String TAG = VideoPlayer.class.getSimpleName();
    /**
     * Holds the current PlayerState; every can* query and most callbacks read or write it here.
     */
    protected final BasePlayer stateHolder;
    protected MediaPlayer mediaPlayer;
    protected TextureView textureView;
    protected Surface surface;
    /**
     * Surface of a destroyed texture. It is released only in rebindSurface, after the MediaPlayer
     * has been given a new surface.
     */
    protected Surface releasableSurface;
    protected SurfaceTexture surfaceTexture;
    /**
     * Texture kept alive across a detach while the host is paused, waiting for
     * TextureViewAttachListener to restore it; null otherwise.
     */
    protected SurfaceTexture pendingSurfaceTexture;
    /**
     * Set by onHostPause and consumed by the next onSurfaceTextureDestroyed.
     */
    protected boolean detachPending;
    protected boolean completed;

    protected PlaybackStateListener subtitleListener;
    protected VideoSizeListener playbackListener;
    protected PlayerListener qosListener;
    protected MetadataCallback<Object> drmListener;

    protected AsyncTask thumbnailTask;
    /**
     * True when a seek started from the Complete state, so that onSeekComplete restarts playback.
     */
    protected boolean playOnSeekComplete;
    protected String dataSource;
    /**
     * Token of the latest setDataSource call: an elapsedRealtime stamp, or -1 after reset or
     * release. It is volatile because background tasks read it.
     */
    protected volatile long requestTime = -1;

    /**
     * Created on the thread that constructs the player, so results posted here from background
     * tasks run on that thread, which must have a Looper.
     */
    Handler handler = new Handler();

    @SuppressLint("NewApi")
    protected View.OnAttachStateChangeListener attachListener = new TextureViewAttachListener(this);

    private PlaybackController playerHost;

    /**
     * Both stateHolder and mediaPlayer exist before setup runs, because setup ends by handing this
     * player to the host.
     */
    public VideoPlayer(PlaybackController playerHost, Context context) {
        this.playerHost = playerHost;
        stateHolder = new BasePlayer(this);
        mediaPlayer = new MediaPlayer();
        setup(context);
    }

    @Override
    public void setClosedCaptionsEnabled(boolean enabled) {
        // not supported
    }

    /**
     * Only marks the coming detach; the texture itself is kept later, in
     * onSurfaceTextureDestroyed.
     */
    @Override
    public void onHostPause() {
        AppLog.debug(TAG, "prepare for texture view detach");
        detachPending = true;
    }

    @Override
    public void setDataSource(String dataSource) {
        MediaPlayer player = mediaPlayer;
        TextureView view = textureView;
        // The stamp and the captured player let SetDataSourceTask detect that reset, release or a
        // later call has superseded it.
        long time = requestTime = SystemClock.elapsedRealtime();
        (new Thread(new SetDataSourceTask(this, dataSource, time, player))).start();
    }

    @Override
    public void prepareToPlay(long startPosition) {
        AppLog.debug(TAG, "prepareToPlay");
        // prepareAsync throws IllegalStateException when the player is not in a preparable state,
        // for example before a data source is set, and this is reported as Error. Prepared arrives
        // only through onPrepared, which is registered by setPlaybackListener.
        try {
            mediaPlayer.prepareAsync();
            stateHolder.setState(PlayerState.Preparing);
        } catch (IllegalStateException ex) {
            AppLog.error(TAG, "prepareToPlay failed");
            AppLog.debug(TAG, ex);
            stateHolder.setState(PlayerState.Error);
        }
    }

    @Override
    public void play() {
        AppLog.debug(TAG, "play");
        mediaPlayer.start();
        stateHolder.setState(PlayerState.Playing);
    }

    @Override
    public void pause() {
        AppLog.debug(TAG, "pause");
        mediaPlayer.pause();
        stateHolder.setState(PlayerState.Paused);
    }

    @Override
    public void seekTo(long millis) {
        AppLog.debug(TAG, "seek to " + millis);
        // Seeking from Complete arms playOnSeekComplete, so playback resumes once the seek lands.
        // qosListener.onPlay fires right away, not when the seek completes.
        playOnSeekComplete = stateHolder.isComplete();
        mediaPlayer.seekTo((int)millis);
        if (qosListener != null) {
            qosListener.onPlay();
        }
    }

    @Override
    public void reset() {
        AppLog.debug(TAG, "reset");
        // Clearing the token first turns any in-flight data-source task into a no-op.
        requestTime = -1;
        resetPlayer();
        stateHolder.setState(PlayerState.Idle);
    }

    @Override
    public void release() {
        AppLog.debug(TAG, "release");
        requestTime = -1;
        // Released is set before the MediaPlayer goes, so SurfaceTextureListener stops rebinding
        // surfaces.
        stateHolder.setState(PlayerState.Released);
        mediaPlayer.release();;
    }

    @Override
    public long getPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setCaptionListener(PlaybackStateListener listener) {
        subtitleListener = listener;
    }

    /**
     * Installs callbacks on the current MediaPlayer only. After reset they must be set again,
     * because releasePlayer removes them and the new player has none.
     */
    @Override
    public void setPlaybackListener(VideoSizeListener listener) {
        playbackListener = listener;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public void setQosListener(PlayerListener listener) {
        qosListener = listener;
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void setDrmListener(MetadataCallback listener) {
        drmListener = listener;
    }

    /**
     * The argument is ignored; whichever listener is set gets cleared.
     */
    @Override
    public void removeCaptionListener(PlaybackStateListener listener) {
        subtitleListener = null;
    }

    @Override
    public void removePlaybackListener(VideoSizeListener listener) {
        playbackListener = null;
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.setOnErrorListener(null);
    }

    @Override
    public void removeQosListener(PlayerListener listener) {
        qosListener = null;
        mediaPlayer.setOnSeekCompleteListener(null);
        mediaPlayer.setOnBufferingUpdateListener(null);
        mediaPlayer.setOnInfoListener(null);
    }

    @Override
    public void removeDrmListener(MetadataCallback listener) {
        drmListener = null;
    }

    @Override
    public void mute() {
        mediaPlayer.setVolume(0, 0);
    }

    @Override
    public void unmute() {
        mediaPlayer.setVolume(1, 1);
    }

    @Override
    public boolean canPrepare() {
        return stateHolder.isIdle();
    }

    @Override
    public boolean canPlay() {
        return stateHolder.isPrepared() || stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
    }
    @Override
    public boolean canPause() {
        return stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
    }

    @Override
    public boolean canSeek() {
        return stateHolder.isPrepared() || stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
    }

    @Override
    public boolean canStop() {
        return stateHolder.isPrepared() || stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
    }

    @Override
    public boolean canReset() {
        return stateHolder.isPrepared() || stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
    }

    @Override
    public boolean isReleased() {
        return completed;
    }

    @Override
    public boolean isLive() {
        // A duration of zero or below, such as the -1 MediaPlayer gives when no duration is known,
        // is treated as a live stream.
        return mediaPlayer.getDuration() <= 0;
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.Android;
    }

    @Override
    public PlaybackState getState() {
        return stateHolder;
    }

    /**
     * Takes the current position and data source at the time of the call. Any earlier thumbnail
     * task is cancelled, so an earlier callback still waiting is not called.
     */
    public void loadThumbnail(BitmapCallback callback) {
        long time = getPosition();
        String path = dataSource;

        if (thumbnailTask != null) {
            thumbnailTask.cancel(true);
        }

        thumbnailTask = new ThumbnailTask(this, path, time, callback);
        thumbnailTask.execute();
    }

    private void setup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        textureView = (TextureView)inflater.inflate(LayoutRes.android_textureview, null, false);
        textureView.addOnAttachStateChangeListener(attachListener);
        SurfaceTextureListener listener = new SurfaceTextureListener(this);
        textureView.setSurfaceTextureListener(listener);
        playerHost.onPlaybackEngineEvent(this);
    }

    /**
     * Called by SurfaceTextureListener with a newly available texture. A new Surface is created
     * only when the texture has changed, and in the Error state the MediaPlayer is left without a
     * surface.
     */
    void rebindSurface(SurfaceTexture st) {
        AppLog.debug(TAG, "surface rebind");
        if (stateHolder.isError()) {

        } else {
            if (surfaceTexture != st) {
                surfaceTexture = st;
                surface = new Surface(st);
            }
            mediaPlayer.setSurface(surface);
        }

        // Do not release a releasableSurface until mediaPlayer does not need it
        if (releasableSurface != null) {
            releasableSurface.release();
            releasableSurface = null;
        }
    }

    /**
     * Tears down the current MediaPlayer. It stops the player when it was playing, paused or
     * complete, unhooks every listener so the old player can no longer change state, then releases
     * it on a background thread. A player still preparing gets a PreparedListener instead, so the
     * release waits until preparation ends. mediaPlayer is left null, so callers must install a
     * new one.
     */
    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            boolean notStoppable = stateHolder.isPlaying() || stateHolder.isPaused() || stateHolder.isComplete();
            if (notStoppable) {
                player.stop();
            }

            if (drmListener != null) {
                removeDrmListener(drmListener);
            }
            if (playbackListener != null) {
                removePlaybackListener(playbackListener);
            }
            if (qosListener != null) {
                removeQosListener(qosListener);
            }

            if (stateHolder.isPreparing()) {
                // Replaces the prepared listener that removePlaybackListener has just cleared.
                player.setOnPreparedListener(new PreparedListener(this, player, notStoppable));
            } else {
                releaseMediaPlayer(player, notStoppable);
            }
        }
        mediaPlayer = null;
    }

    /**
     * Releasing runs on a new thread so the caller does not block; stopFirst becomes the reset
     * flag of ReleaseTask.
     */
    final void releaseMediaPlayer(MediaPlayer player, boolean stopFirst) {
        (new Thread(new ReleaseTask(this, stopFirst, player))).start();
    }

    /**
     * Removes the TextureView from its parent and unhooks both listeners, so the discarded view no
     * longer reaches this player.
     */
    private void detachView() {
        if (textureView != null) {
            ViewParent parent = textureView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(textureView);
            }
            textureView.setSurfaceTextureListener(null);
            textureView.removeOnAttachStateChangeListener(attachListener);
            textureView = null;
        }
    }

    /**
     * The old view and player are torn down before their replacements are created, and the new
     * view is inflated with the host's activity as context.
     */
    private void resetPlayer() {
        detachView();
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        setup(playerHost.getActivity());
        stateHolder.setState(PlayerState.Idle);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLog.debug(TAG, "onCompletion " + mp.getCurrentPosition());
        stateHolder.setState(PlayerState.Complete);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLog.debug(TAG, "onError");
        stateHolder.setState(PlayerState.Error);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Buffering start and end are reported to qosListener as onPause and onEnd; any other info
     * code returns false.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean handled = true;
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (qosListener != null) {
                qosListener.onPause();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (qosListener != null) {
                qosListener.onEnd();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        AppLog.debug(TAG, "onPrepared");
        stateHolder.setState(PlayerState.Prepared);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        AppLog.debug(TAG, "onSeekComplete " + mp.getCurrentPosition() + ", playOnSeekComplete: " + playOnSeekComplete);
        if (playOnSeekComplete) {
            playOnSeekComplete = false;
            play();
        }
        if (qosListener != null) {
             // In the Error state the position is reported as 0 instead of being read from the
             // player.
             qosListener.onSeek(stateHolder.isError() ? 0 : mp.getCurrentPosition());
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        AppLog.debug(TAG, "onVideoSizeChanged");
        if (playbackListener != null) {
            playbackListener.onVideoSizeChanged(width, height);
        }
    }
}
