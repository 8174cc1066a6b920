/*
 * Drives one video engine for a host Activity: it loads a content stream by URL or by id, plays
 * ads from an ad queue before content and at mid-roll breaks, and handles play, pause and seek.
 * Loads go through setCurrentStreamingUrl, which picks or builds the engine in setPlaybackEngine
 * and startVideoOnEngine, then hands the URL to the engine in runPlaybackRunnable and
 * startPlayingCurrentStream. Lifecycle and window-focus callbacks pause the engine and record the
 * wish to resume in shouldPlay; playInternal acts on it once focus and foreground return.
 * attachToActivity must run first: loads are refused until playerState is Initialized, and release
 * returns it to Destroyed. Non-fatal engine errors are retried up to three times before playback
 * gives up.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.primetime.reference.utils.Clock;
import com.yahoo.videoads.constants.ActionBeacon;
import com.yahoo.videoads.constants.VastTrackingEvent;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionsUtils;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdFetchTask;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdHelper;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdQueue;
import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;
import com.yahoo.mobile.client.android.yvideosdk.analytics2.AnalyticsEvent;
import com.yahoo.mobile.client.android.yvideosdk.analytics2.AnalyticsLogger;
import com.yahoo.mobile.client.android.yvideosdk.analytics2.DeviceUtils;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.BitmapCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.MetadataCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ErrorType;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerSettings;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ResultCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ThresholdTracker;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;
import com.yahoo.mobile.client.android.yvideosdk.data.ResponseCallback;
import com.yahoo.mobile.client.android.yvideosdk.data.SearchRequest;
import com.yahoo.mobile.client.android.yvideosdk.data.VideoApi;
import com.yahoo.mobile.client.android.yvideosdk.data.YVideo;
import com.yahoo.mobile.client.android.yvideosdk.layout.CacheCleaner;
import com.yahoo.mobile.client.android.yvideosdk.layout.ProgressCalculator;
import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressMarker;
import com.yahoo.mobile.client.android.yvideosdk.layout.ScreenUtils;
import com.yahoo.mobile.client.android.yvideosdk.layout.WindowCallbackWrapper;
import com.yahoo.mobile.client.android.yvideosdk.analytics.EventParamsSource;
import com.yahoo.mobile.client.android.yvideosdk.analytics.PlayState;
import com.yahoo.mobile.client.android.yvideosdk.player.PlaybackState;
import com.yahoo.mobile.client.android.yvideosdk.player.Player;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerFactory;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;
import com.yahoo.mobile.client.android.yvideosdk.player.PrimetimePlayer;
import com.yahoo.mobile.client.android.yvideosdk.player.VideoPlayer;
import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressCallback;
import com.yahoo.mobile.client.android.yvideosdk.ui.Overlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.OverlayHolder;
import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ExtendedPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.FullscreenController;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowStateHandler;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;
import com.yahoo.mobile.client.share.logging.StdOut;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Created only through createInstance. The audio focus callback is empty, so focus changes don't
 * pause playback.
 */
public class PlaybackController implements AudioManager.OnAudioFocusChangeListener, Observer {

    static final String logTag = PlaybackController.class.getSimpleName();

    /**
     * In this class it only decides whether setCurrentStreamingUrl starts the ad timeout for an ad
     * stream.
     */
    boolean adsEnabled = true;
    long adTimeoutMs = 60000L;

    /**
     * True while the current stream is an ad; written only by setAdMode, read through isAdPlaying.
     */
    private boolean inAdMode;
    /**
     * Records that this controller added FLAG_KEEP_SCREEN_ON, so setKeepScreenOn(false) clears
     * only a flag it set itself and leaves one set by the host alone.
     */
    private boolean keepScreenOnSet;

    /**
     * Wrapper installed on the Activity window callback; kept so attachWindowCallback doesn't wrap
     * twice and detachWindowCallback can unhook it.
     */
    private WindowCallbackWrapper windowCallbackWrapper;
    boolean playbackStarted;

    /**
     * The wish to resume after a pause the user didn't ask for (focus loss, activity pause);
     * consumed by onActivityResumed or handleWindowFocus, cleared by pause().
     */
    private boolean shouldPlay;

    private boolean captionsEnabled;
    private boolean compactMode;
    /**
     * Destroyed from construction until attachToActivity finishes, Initialized after that, and
     * Destroyed again after release.
     */
    PlayerState playerState;

    /**
     * Weak, so the controller never keeps the Activity alive; getActivity may therefore return
     * null at any time.
     */
    private WeakReference<Activity> activityRef;
    CacheCleaner lifecycleHandler;

    Handler handler;

    //player position clock
    Clock clock;
    /**
     * Listener added to clock in startClock; both are dropped together in unregisterClock.
     */
    private Clock.ClockEventListener clockListener;

    //ui setup
    VideoViewManager viewManager;
    private WindowStateHandler windowStateHandler;

    //listener cache to repopulate mediaplayer
    private PlayerListener qosListener;
    /**
     * Engine playback listener; it also receives the connection, release and "not supported"
     * errors raised by this class.
     */
    VideoSizeListener playerListener;
    private MetadataCallback drmListener;
    private PlaybackStateListener captionListener;

    //public proxy listeners
    final ArrayList<ThresholdTracker> playbackListeners = new ArrayList<ThresholdTracker>();
    final ArrayList<PlayerListener> eventListeners = new ArrayList<PlayerListener>();
    final ArrayList<VideoSizeListener> playerListeners = new ArrayList<VideoSizeListener>();
    final ArrayList<PlayerSettings> playbackEventListeners = new ArrayList<PlayerSettings>();
    final ArrayList<ProgressListener> adListeners = new ArrayList<ProgressListener>();
    private final ArrayList<ResultCallback> midRollListeners = new ArrayList<ResultCallback>();
    private ProgressCallback quartileListener;

    // MediaPlayers and Media Objects
    Player mediaPlayer;
    /**
     * Engine type for content. Ad playback builds an Android engine without changing this value,
     * so content can return to its own type.
     */
    PlayerType engineType;

    /**
     * Engine type asked for by the latest load; setCurrentStreamingUrl applies it when a content
     * URL is set.
     */
    private PlayerType pendingEngine;
    /**
     * Set by setPreferredEngine and used only when reloadAfterError repeats the last load.
     */
    private PlayerType pendingEngineType;

    AdProgressListener adPlaybackListener;

    //ad playback things
    private AdSchedule midRollSchedule;

    boolean adSkipped;
    /**
     * Stream id of the last loadStream; null after loadUrl. reloadAfterError uses it to pick which
     * load to repeat.
     */
    private String streamUrlOverride;
    boolean mediaPending;
    boolean prepared;
    boolean playbackPending;
    boolean playRequested;
    boolean playCalledBeforePrepared;

    private AdQueue adSession;
    private AdFetchTask adCallTask;

    /**
     * Seek target saved when seekInternal couldn't seek right away.
     */
    private long pendingSeekMs;
    /**
     * Consecutive non-fatal engine errors; goes from 0 to 3, and the fourth error resets it and
     * stops the retries.
     */
    private int nonFatalErrorCount;

    //---------------------------
    // Responsive Playback
    //---------------------------

    private boolean engineSwitching;
    long errorSeekPosition;
    long seekTimestamp;
    long adSeekPosition;

    boolean inBackground;
    Runnable seekRetryRunnable;
    /**
     * A load queued by queueLoad and started by the next play().
     */
    private PlaybackSession pendingLoad;

    private Runnable adTimeoutRunnable;
    SearchRequest pendingAdRequest;
    boolean adDeferred;
    private boolean resizePending;

    //ad tracking modules
    boolean videoCompleteNeeded;
    boolean sourceChanged;

    YVideo currentVideo;
    boolean hostVisible;
    boolean backgroundPlayAllowed;

    /**
     * URL handed to the engine; startPlayingCurrentStream skips setting the source while it is
     * empty.
     */
    String currentUrl;

    /**
     * True in full screen or while the host reports itself not visible.
     */
    final boolean isFullscreenOrDetached () {
        return (viewManager.getWindowState().equals(WindowState.FULLSCREEN) || !hostVisible);
    }

    /**
     * The listener adapters are built once here and reattached to each new engine by
     * attachListeners.
     */
    private PlaybackController() {
        adPlaybackListener = new ErrorEventListener(this);

        playerState = PlayerState.Destroyed;
        viewManager = new VideoViewManager();
        windowStateHandler = new WindowStateHandler(this);
        qosListener = new PlayerEventForwarder(this);
        playerListener = new PlayerEventListener(this);
        drmListener = new DrmMetadataListener(this);
        captionListener = new PlaybackStateForwarder(this);
        viewManager.setCallback(new CastButtonListener(this));
    }

    //---------------------------
    // View Mode
    //---------------------------

    public void setVolume(Context c, int volume) {
        ScreenUtils.setVolume(c, volume);
    }

    public int getVolume(Context c) {
        return DeviceUtils.getVolume(c);
    }

    public int getMaxVolume(Context c) {
        return ScreenUtils.getMaxVolume(c);
    }
    /**
     * Analytics calls in this group pass the playback position in whole seconds.
     */
    public void trackVolumeTap (boolean shown) {
        VideoManager videoManager = VideoManager.getInstance();
        videoManager.getAnalytics().trackVolumeTap(shown, getPositionSeconds());
    }
    public void trackVolumeChange (int volumeBegin, int volumeEnd) {
        VideoManager.getInstance().getAnalytics().trackVolumeChange(volumeBegin, volumeEnd, getPositionSeconds());
    }
    public void trackFullscreen () {
        VideoManager.getInstance().getAnalytics().trackFullscreen(getPositionSeconds());
    }
    public void trackWindowed () {
        VideoManager.getInstance().getAnalytics().trackWindowed(getPositionSeconds());
    }
    public void setEventParamsSource (EventParamsSource eventListener) {
        VideoManager.getInstance().getAnalytics().setParamsSource(eventListener);
    }

    public void refreshView() {
        viewManager.stopVideoPresenter();
    }

    /**
     * Only an ad stream is pushed to resume when connectivity returns; content is left for the
     * user or the error overlay.
     */
    public void onNetworkChanged(Context c) {
        StdOut.analytics(logTag, "onNetworkChanged - isCurrentStreamAnAd: " + isAdPlaying()
                + "; hasConnectivity: " + VideoApi.isOnline(c));

        //if an ad is playing, we want to force an attempt at resuming recovery hoping the ad stream comes back online
        if (isAdPlaying() && VideoApi.isOnline(c)) {
            playInternal();
        }
    }
    //---------------------------
    // Standard Boilerplate
    //---------------------------

    static synchronized PlaybackController createInstance() {
        return new PlaybackController();
    }

    /**
     * Switching to another Activity releases the old setup first. On the first call activityRef is
     * null, so release runs but does nothing because the state is still Destroyed. Setup then runs
     * only if the controller isn't Initialized.
     */
    public void attachToActivity(Activity activity, ViewGroup container) {
        if (!isCurrentActivity(activity))
            release();

        if (playerState != PlayerState.Initialized) {
            Context ctx = activity.getApplicationContext();

            //capture a reference at the initial onCreate
            handler = new Handler();
            activityRef = new WeakReference<Activity>(activity);

            registerOverlayListeners();
            VideoApi.initQueue(ctx);
            ViewTracker.getInstance().registerDefaults();

            startClock();
            setContainer(container);

            //fetch captions preference, if possible
            if (CaptionsUtils.isSupported()) {
                // queueEvent is false, so restoring the saved preference sends no captions toggle
                // event.
                setCaptionsEnabled(CaptionsUtils.isCaptionsEnabled(ctx), false);

                // Only an engine that is already ready gets the setting now; a new engine is left
                // to the caller's later steps.
                if (mediaPlayer != null && mediaPlayer.getState().isReady()) {
                    mediaPlayer.setClosedCaptionsEnabled(captionsEnabled);
                }
            }

            //add listener to assess window change
            attachWindowCallback(activity);
            addOverlayListener(windowStateHandler);

            // Set last, so loads stay refused until the whole setup above has run.
            setState(PlayerState.Initialized);
        }
    }

    public static void initializeFromSession(VideoConfig config) {
        Context ctx = config.application.getApplicationContext();
        initializeSdk(ctx, config, null);
    }

    /**
     * wasInit is read before fetchInit starts, so the listener can tell whether init data had
     * loaded before this fetch. The Context is held weakly so the listener doesn't keep it alive.
     */
    public static void initializeSdk(final Context ctx, final VideoConfig config, final ResponseCallback callback) {
        VideoApi.initQueue(ctx);

        final WeakReference<Context> ref = new WeakReference<Context>(ctx);
        final boolean wasInit = VideoApi.init != null && VideoApi.init.isLoaded();

        CacheCleaner.clean(ctx);

        VideoApi.fetchInit(ctx, config, new ContextAwareResponseListener(callback, ref, wasInit));
    }

    /*
    LIFECYCLE CALLBACKS
     */

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // On API level 15 and below, hardware acceleration is turned on for the Activity window.
        if (!isDestroyed() && Build.VERSION.SDK_INT <= 15) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * attachWindowCallback does nothing while a wrapper is already held, so repeated starts
     * install it once.
     */
    public void onActivityStarted(Activity activity) {
        if (!isDestroyed()) {
            attachWindowCallback(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        StdOut.analytics(logTag, "onActivityResumed - toolbox: " + hashCode());

        if (!isDestroyed()) {
            // Cleared before playInternal, which refuses to play while inBackground is true.
            inBackground = false;

            StdOut.analytics(logTag, "onActivityResumed - shouldPlay: " + shouldPlay);
            if (shouldPlay) {
                shouldPlay = false;
                playInternal();
            }
        }
    }

    //cleanup for losing foreground
    public void onActivityPaused(Activity activity) {
        StdOut.analytics(logTag, "onActivityPaused - toolbox: " + hashCode());

        if (!isDestroyed()) {
            inBackground = true;
            StdOut.analytics(logTag, "onActivityPaused - shouldPlay: " + shouldPlay + "; isPlaying: " + isPlaying());
            // ORed so an earlier wish to resume survives even when the engine isn't playing at
            // this moment.
            shouldPlay = shouldPlay || isPlaying();
            StdOut.analytics(logTag, "onActivityPaused - SET shouldPlay: " + shouldPlay);

            pauseEngine();
        }
    }

    public void onActivityStopped(Activity activity) {
        StdOut.analytics(logTag, "onActivityStopped - toolbox: " + hashCode());

        if (!isDestroyed()) {
            // The clock stops and the watched progress of an unfinished stream is reported before
            // the Activity stops.
            if (clock != null) {
                clock.stop();
            }

            if (mediaPlayer != null && !mediaPlayer.getState().isComplete()) {
                reportPlaybackProgress();
            }
        }
    }

    public void onActivityDestroyed(Activity activity) {
        if (!isDestroyed()) {
            // A pending completion is sent as AdComplete or VideoComplete, according to the
            // current mode, before everything is released.
            if (videoCompleteNeeded) {
                analyticsEvent((isAdPlaying() ? AnalyticsEvent.AdComplete : AnalyticsEvent.VideoComplete));
            }

            release();
        }
    }
    public void onConfigurationChanged(Configuration newConfig) {
        if (PlayerState.Initialized.equals(playerState)) {
            viewManager.onConfigurationChanged(newConfig);
        }
    }

    /*
    WINDOW CALLBACKS
     */
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (isCurrentActivity(activity)) {
            handleWindowFocus(hasWindowFocus());
        }
    }

    /**
     * Losing focus records the wish to resume and pauses; gaining it first retries a deferred
     * resize, then resumes when shouldPlay is set or an ad is on screen.
     */
    public void handleWindowFocus(boolean hasFocus) {
        if (!hasFocus) {
            StdOut.analytics(logTag, "WindowFocusChanged - HasWindowFocus: FALSE; shouldPlay: " + shouldPlay + "; isPlaying(): " + isPlaying());
            shouldPlay = shouldPlay || isPlaying();

            pauseEngine();
        } else {
            if (resizePending) {
                resizePending = false;
                updateViewSizeFromEngine();
            }

            StdOut.analytics(logTag, "WindowFocusChanged - HasWindowFocus: TRUE; shouldPlay: " + shouldPlay);

            if (shouldPlay || isAdPlaying()) {
                shouldPlay = false;
                playInternal();
            }
        }
    }

    private boolean hasWindowFocus() {
        Activity activity = getActivity();

        // Parsed as (activity alive and focused) or ad playing; for example a null Activity with
        // an ad playing still gives true.
        return activity != null && activity.hasWindowFocus() || viewManager.isAdPlaying();
    }

    /**
     * Releases the player and its resources.
     */
    public void release() {
        if (playerState != PlayerState.Destroyed) {
            lifecycleHandler.onReleaseStart();
            resetPlayer();
            setState(PlayerState.Destroyed);
            lifecycleHandler.onReleaseEnd();
        }
    }

    /**
     * Load a stream from a url
     *
     * @param slug          the url of the stream
     * @param playerType    the type of player to use for the authored playback
     * @param stateListener the callback that is told whether loading started
     */
    public void loadUrl(final String slug, final PlayerType playerType, final StateListener stateListener) {
        // Before attachToActivity, or after release, the listener gets onStop and nothing is
        // loaded.
        if (playerState != PlayerState.Initialized) {
            if (stateListener != null) {
                stateListener.onStop();
            }
            return;
        }

        Activity activity = getActivity();

        if (VideoApi.isOnline(activity)) {
            lifecycleHandler.onLoad(activity, isAdPlaying());

            viewManager.restartPlayback(false);

            // Clearing the id makes reloadAfterError repeat this URL load instead of an older
            // loadStream.
            streamUrlOverride = null;
            resetErrorState();

            // Must run before the state below is cleared, because the report reads the position of
            // the outgoing stream.
            if (!TextUtils.isEmpty(currentUrl)) {
                //report progress of the previous session before it ends
                reportPlaybackProgress();
            }

            pendingEngine = playerType;
            adSession = null;
            midRollSchedule = null;

            // Clearing the video may send VideoComplete for the previous content video (see
            // setCurrentVideo).
            setCurrentVideo(null);
            resetPlaybackState();
            // The URL is loaded as content, so no ad is requested on this path.
            setCurrentStreamingUrl(slug, false);

            if (stateListener != null) {
                stateListener.onReady();
            }
        } else {
            if (stateListener != null) {
                stateListener.onStop();
            }

            playerListener.onConnectionError();
        }
    }

    /**
     * Only stores the request, replacing any earlier queued one; play() starts it through
     * runPendingLoad.
     */
    public void queueLoad(String url, PlayerType playerType, StateListener listener) {
        pendingLoad = new PlaybackSession(url, playerType, listener);
    }

    /**
     * An empty label means the session was made with a stream id, so loadStream is used; otherwise
     * the label is loaded as a URL. The queue is cleared after the load call.
     */
    public void runPendingLoad() {
        if (pendingLoad != null) {
            if (TextUtils.isEmpty(pendingLoad.getLabel())) {
                loadStream(pendingLoad.getKey(), pendingLoad.getSource(), pendingLoad.getListener());
            } else {
                loadUrl(pendingLoad.getLabel(), pendingLoad.getSource(), pendingLoad.getStateListener());
            }

            pendingLoad = null;
        }
    }

    /**
     * Detaching the surface takes the current engine view off the screen; the type is only applied
     * by reloadAfterError.
     */
    public void setPreferredEngine(PlayerType type) {
        pendingEngineType = type;
        viewManager.detachPlaybackSurface();
    }


    /**
     * Load a stream by id
     *
     * @param streamId      the streamId
     * @param playerType    the type of player to use for the authored playback
     * @param stateListener the callback that handles supplying the stream
     */
    public void loadStream(final String streamId,
                           final PlayerType playerType,
                           final PlaybackListener stateListener) {
        // Unlike loadUrl, a refused load reports onReady to the listener.
        if (playerState != PlayerState.Initialized) {
            if (stateListener != null) {
                stateListener.onReady();
            }
            return;
        }

        lifecycleHandler.onLoad(getActivity(), false);
        viewManager.restartPlayback(false);

        streamUrlOverride = streamId;
        resetErrorState();

        //track previous video before starting new one
        if (mediaPlayer != null && !mediaPlayer.getState().isComplete() &&
                currentVideo != null) {
            reportPlaybackProgress();
        }

        cancelAdRequest();

        // The result listener is wrapped in the stream listener and handed to initializeSdk, so
        // the stream response is reached through the init fetch and not called here.
        final VideoResponseListener resultListener = new VideoResponseListener(this, stateListener, playerType);

        initializeSdk(getActivity(), VideoManager.getInstance().getConfig(),
                new StreamResponseListener(this, stateListener, streamId, resultListener));
    }

    /**
     * The previous ad fetch is cancelled first, so at most one is in flight. A null preRollSlug
     * requests a mid-roll by video and time; otherwise a pre-roll by slug. getActivity() is
     * dereferenced, so the Activity must still be alive.
     */
    final void requestAd(YVideo videoOverride, String preRollSlug, Integer timeMs,
                         PlayerType playbackType, PlaybackListener playbackListener, boolean clearSchedule) {

        cancelAdTask();

        AdInfoCallback requestCallback = new AdInfoCallback(this, playbackListener, playbackType);

        if (clearSchedule) {
            midRollSchedule = null;
        }

        if (preRollSlug == null) {
            StdOut.analytics(logTag, "Making midRollAdCall");
            adCallTask = AdHelper.fetchAdsById(requestCallback, handler, getActivity().getApplicationContext(), videoOverride, timeMs);
        } else {
            StdOut.analytics(logTag, "Making preRollAdCall with viewMetrics=" + ViewTracker.getInstance().toString());
            adCallTask = AdHelper.fetchAds(requestCallback, handler, getActivity().getApplicationContext(), videoOverride, preRollSlug);
        }
    }

    /**
     * The engine is reset only when it is ready and either not idle or in error; for example,
     * ready, idle and not in error leaves it as it is.
     */
    private void resetErrorState() {
        PlaybackState mediaPlayerState = (mediaPlayer == null ? null : mediaPlayer.getState());

        if (mediaPlayerState != null && mediaPlayerState.isReady() && (!mediaPlayerState.isIdle() || mediaPlayerState.isError())) {
            StdOut.analytics(logTag, "mediaPlayerState in error state? " + mediaPlayerState.isError());

            mediaPlayer.reset();

            StdOut.analytics(logTag, "!inIdleState reset complete!");
        }

    }

    /**
     * mute audio output
     */
    public void muteVolume() {
        // Muting needs an engine that reports canPlay; otherwise the call does nothing.
        if (isEngineVolumeAvailable()) {
            StdOut.analytics(logTag, "muting volume.");

            mediaPlayer.mute();
        }
    }

    /**
     * unmute audio output
     */
    public void unmuteVolume() {
        if (isEngineVolumeAvailable()) {
            StdOut.analytics(logTag, "unMuting volume.");

            mediaPlayer.unmute();
        }
    }

    /**
     * Returns true only when playInternal started playback. With a queued load, the load starts
     * and playback waits for preparation; with an engine not ready, the request is kept in
     * playCalledBeforePrepared.
     */
    public boolean play() {
        StdOut.analytics(logTag, "play() called.");
        playRequested = true;

        boolean retVal = false;
        if (pendingLoad != null) {
            //play called before media is even ready to prepare
            playCalledBeforePrepared = true;

            runPendingLoad();
        } else if (!isReadyToPlay()) {
            StdOut.analytics(logTag, "play() called - not ready to play - setting mPlayHasBeenCalledBeforeOnPrepared to true");
            //play called while not ready to play, will resume playback when ready
            playCalledBeforePrepared = true;
        } else {
            VideoManager.getInstance().getAnalytics().trackPlayPauseTap(PlayState.PLAY, getPositionSeconds());
            retVal = playInternal();
        }

        return retVal;
    }

    /**
     * Without window focus it only sets shouldPlay and returns false. When ready, in the
     * foreground and online, a completed content stream is rewound to 0 once (guarded by
     * adDeferred), otherwise the engine plays; both cases return true. Offline raises a connection
     * error.
     */
    final boolean playInternal() {
        StdOut.analytics(logTag, "entering playInternal. isReadyToPlay() - " + isReadyToPlay() +
                "; !isInBack - " + !inBackground + "; hasWindow(): " + hasWindowFocus());

        PlaybackState mediaPlayerState = mediaPlayer == null ? null : mediaPlayer.getState();

        boolean isPlaying = false;
        if (!hasWindowFocus()) {
            shouldPlay = true;
        } else if (isReadyToPlay() && !inBackground) {
            if (VideoApi.isOnline(getActivity())) {
                if (mediaPlayerState != null && mediaPlayerState.isComplete()) {
                    if (!isAdPlaying() && !adDeferred) {
                        adDeferred = true;
                        viewManager.restartPlayback(false);
                        seekInternal(0L);
                    }
                } else {
                    // Read before play(), because the position moves once playback starts.
                    boolean freshPlayback = mediaPlayer != null && (mediaPlayer.getPosition() == 0);

                    long startTs = SystemClock.elapsedRealtime();

                    StdOut.analytics(logTag, "mediaPlayer.Play()");
                    mediaPlayer.play();

                    // Whole seconds spent inside play(); TimeUnit truncates, so 1500 ms gives 1
                    // and anything under 1000 ms gives 0.
                    int trashTime = (int) TimeUnit.SECONDS.convert((SystemClock.elapsedRealtime() - startTs), TimeUnit.MILLISECONDS);

                    // The start event is sent only for content that began at position 0, not for
                    // resumes or ads.
                    if (!isAdPlaying() && freshPlayback) {
                        VideoManager.getInstance().getAnalytics().trackVideoStarted(trashTime);
                    }
                }

                isPlaying = true;
            } else {
                playerListener.onConnectionError();
            }
        }

        return isPlaying;
    }

    /**
     * try to pause playback, if media is able of supporting it
     */
    public boolean pause() {
        StdOut.analytics(logTag, "pause called.");
        VideoManager.getInstance().getAnalytics().trackPlayPauseTap(PlayState.PAUSE, getPositionSeconds());

        // Clearing both flags stops a later focus gain, resume or prepare from restarting playback
        // after a pause the user asked for.
        if (shouldPlay) {
            shouldPlay = false;
        }

        playCalledBeforePrepared = false;
        return pauseEngine();
    }

    private void registerOverlayListeners() {
        viewManager.setFullscreenController(new FullscreenController(this));
        viewManager.setTransitionCallback(new ControlsListener(this));
        viewManager.setPlaybackListener(new OverlayViewListener(this));
    }

    /**
     * Returns true when the stream is complete or the engine could be paused, and false when it
     * can't be paused; a null engine gives false.
     */
    final boolean pauseEngine() {

        boolean isPaused = true;

        PlaybackState mediaPlayerState = mediaPlayer == null ? null : mediaPlayer.getState();

        if (mediaPlayerState == null || !mediaPlayerState.isComplete()) {

            if (isEnginePlaying()) {

                //this needs to be tracked before playback is paused
                if (mediaPlayerState.isPlaying()) {
                    if (isAdPlaying()) {
                        trackAdEvent(ActionBeacon.pause.name());
                    } else {
                        analyticsEvent(AnalyticsEvent.VideoPaused);
                    }
                }

                StdOut.analytics(logTag, "mediaPlayer.Pause()");
                mediaPlayer.pause();
            } else {
                isPaused = false;
            }
        }

        return isPaused;
    }


    /**
     * attempts to seek to a specific time in this session,
     * stores it in {@link #pendingSeekMs} if seeking is not possible now
     *
     * @param ms - supplied milliseconds from the video's start to be seek to
     */
    private boolean seekInternal(long ms) {

        boolean retVal = false;
        if (isEngineSeekable() && !inBackground && ms >= 0 && ms <= getDurationMs()) {
            long prev = getPositionSeconds();
            long next = TimeUnit.SECONDS.convert(ms, TimeUnit.MILLISECONDS);
            VideoManager.getInstance().getAnalytics().trackPlaybackScrub(0, prev, next);
            mediaPlayer.seekTo(ms);

            retVal = true;
        } else {
            //keep the position so it can be applied later
            pendingSeekMs = ms;
        }

        return retVal;
    }

    /**
     * Given current playback position or parameters, seek and establish playback
     *
     * @param ms position in milliseconds from video start
     */
    public boolean seek(long ms) {
        //somebody interacted with the seek function. We should invalidate stream restore values and use user defined valued
        resetSeekOverride();
        return seekInternal(ms);
    }

    /**
     * Syncs state up with the SDK container (Activity or Fragment)
     */
    void onHostStart() {
        VideoViewManager viewManager;
        if ((viewManager = this.viewManager) != null)
            viewManager.resumeOverlays();
    }

    /**
     * Syncs state up with the SDK container (Activity or Fragment)
     */
    void onHostStop() {
        VideoViewManager viewManager;
        if ((viewManager = this.viewManager) != null)
            viewManager.pauseOverlays();
    }

    WindowState getViewMode() {
        VideoViewManager viewManager;
        // Defaults to WINDOWED when there is no view manager.
        return ((viewManager = this.viewManager) != null ? viewManager.getWindowState() : WindowState.WINDOWED);
    }

    //---------------------------------
    // State Change Callbacks
    //---------------------------------

    void setKeepScreenOn(boolean keepOn) {
        Activity activity = activityRef.get();

        if (activity != null) {
            if (keepOn) {
                if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
                    keepScreenOnSet = true;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else if (keepScreenOnSet) {
                keepScreenOnSet = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Reset analytics info and prepare for a new stream
     */
    private void resetPlaybackState() {
        sourceChanged = false;
        //extended playback variables
        pendingSeekMs = 0;
        errorSeekPosition = 0;
        prepared = false;
        adDeferred = false;

        resetErrorCount();
    }

    //----------------------------------------------
    // Video Ads: Prefetching
    //----------------------------------------------

    /**
     * Attempt to play the next ad in the list.
     *
     * @return true if an ad was played, or false if the ad list is exhausted
     */
    final boolean playNextAd() {
        if (adSession == null)
            return false;
        else {
            AdCallResponse ad;
            do {
                // just move along the array until we find one that's valid
                if ((ad = adSession.next()) == null)
                    return false;
            } while (!AdHelper.isValidAd(ad));

            final boolean layoutTransitionEnabled = viewManager.isLayoutTransitionEnabled();
            viewManager.setLayoutTransitionEnabled(false);
            setCurrentStreamingUrl(ad.getAdCallUrl().toString(), true);
            viewManager.setLayoutTransitionEnabled(layoutTransitionEnabled);
            return true;
        }
    }

    //-------------------------------------------
    // Helper: Initialization
    //-------------------------------------------

    void playAdThenVideo(YVideo post, String preRollAdUrl) {
        // For a known video the tracker groups for its label and league are reset and one view is
        // counted, even when only the pre-roll plays.
        if (post != null) {
            ViewTracker tracker = ViewTracker.getInstance();
            String player = tracker.getLabelName(post);
            String category = tracker.getLeagueType(post);
            tracker.resetGroup(player);
            tracker.resetGroup(category);

            //always increment on preroll at least
            tracker.addVideoCount(player, 1);
        }

        viewManager.pausePlayback(true);
        // The pre-roll URL is passed with isAd false, so it runs on the content engine type.
        setCurrentStreamingUrl(preRollAdUrl, false);
    }

    /**
     * queue must hold at least one entry: playVideoIfAvailable takes its first ad without a null
     * check.
     */
    void resumeWithAd(PlayerType playerType, YVideo videoOverride, AdQueue queue) {
        pendingEngine = playerType;

        adSession = queue;
        playVideoIfAvailable(videoOverride);
    }

    void setEngineWithFallback(PlayerType playerType, YVideo videoOverride) {
        adSession = null;

        pendingEngine = playerType;

        //play the video without an ad
        adSkipped = true;
        startVideoPlayback(videoOverride);
    }

    private void playVideoIfAvailable(YVideo videoOverride) {
        setCurrentVideo(videoOverride);

        resetPlaybackState();
        // The first ad is taken as it is, without the isValidAd check playNextAd applies.
        setCurrentStreamingUrl(adSession.next().getAdCallUrl().toString(), true);
    }

    private void startVideoPlayback(YVideo videoOverride) {
        // The current video is replaced even when nothing loads because the video or its streaming
        // URL is missing.
        setCurrentVideo(videoOverride);

        if (videoOverride != null && !TextUtils.isEmpty(videoOverride.getStreamingUrl())) {
            resetPlaybackState();
            setCurrentStreamingUrl(videoOverride.getStreamingUrl(), false);
        }
    }

    /**
     * Finds the latest break at or before timeMs and plays it once. For example, with breaks at
     * 30000 and 60000 and a seek to 75000, the 60000 break is marked played, adSeekPosition
     * becomes 75000 and a mid-roll is requested with the schedule kept.
     */
    void seekToAdPosition(int timeMs) {
        if (midRollSchedule != null && !isAdPlaying()) {

            Integer keyedTime = midRollSchedule.findTimeAtOrBefore(timeMs);
            if (keyedTime != null && !midRollSchedule.isPlayed(keyedTime)) {
                midRollSchedule.markPlayed(keyedTime);
                adSeekPosition = timeMs;
                requestAd(currentVideo, null, midRollSchedule.getKeyForTime(keyedTime),
                        engineType, null, false);
            }
        }
    }

    //-------------------------------------------
    // Helper: Switch Stream Mode and enter State Init
    //-------------------------------------------

    void setCurrentStreamingUrl(String url, boolean isAd) {
        StdOut.analytics(logTag, "entering setCurrentStreamingUrl...  isAd: " + isAd);

        if (!isAd) {
            if (currentVideo != null) {
                VideoManager.getInstance().getAnalytics().setVideo(currentVideo);
            } else {
                VideoManager.getInstance().getAnalytics().setVideoId(url);
            }
        }

        setAdMode(isAd);

        if (isAd) {
            setPlaybackEngine(PlayerType.Android, true);
            updateAdInfo();
        } else {
            setPlaybackEngine(pendingEngine, false);
            onStreamReady();
        }

        // Set before runPlaybackRunnable, which hands this URL to the engine.
        currentUrl = url;
        videoCompleteNeeded = false;

        notifyPlaybackListeners();

        cancelPendingRequests();
        runPlaybackRunnable();

        if (isAd && adsEnabled) {
            startAdTimeout();
        }
    }

    /**
     * Does nothing when there is no Activity or no live engine. An engine in error gets the stream
     * again, one still initializing sets playbackPending, and a ready one is paused and given the
     * new source. An engine that isn't ready is replaced by a new engine of engineType first.
     */
    final void runPlaybackRunnable() {
        playbackPending = false;

        //begin playback stuff
        Activity activity = getActivity();
        if (activity != null) {
            StdOut.analytics(logTag, "PlaybackRunnable - run");

            if (mediaPlayer != null && !mediaPlayer.isReleased()) {
                // only create mediaPlayer when there isn't already one that's ready
                PlaybackState state = mediaPlayer.getState();
                if (state != null && state.isReady()) {
                    if (state.isError()) {
                        StdOut.analytics(logTag, "PlaybackRunnable - run - inErrorState");
                        startPlayingCurrentStream();
                        return;
                    } else if (state.isInitializing()) {
                        playbackPending = true;
                    } else {
                        if (isPlaying()) {
                            mediaPlayer.pause();
                        }

                        StdOut.analytics(logTag, "PlaybackRunnable - run - all good");
                        startPlayingCurrentStream();
                    }
                } else {
                    StdOut.analytics(logTag, "PlaybackRunnable - run - new media player");
                    startVideoOnEngine(engineType);
                    startPlayingCurrentStream();
                }

                StdOut.analytics(logTag, "PlaybackRunnable - run - ended");
            } else {
                StdOut.analytics(logTag, "PlaybackRunnable - run - cancelled");
            }
        }
    }

    //-------------------------------------------
    // Helper: Ad Timeout and Stream Start
    //-------------------------------------------

    private void startAdTimeout() {
        //timeout if video does not start within designated period of time
        StdOut.analytics(logTag, "startAdTimeoutRunnable");

        cancelAdTimeout();
        adTimeoutRunnable = new AdPlayTimeoutRunnable(this);
        long adTimeout_DYNAMIC = VideoApi.init.getRefreshIntervalMillis(getActivity());
        handler.postDelayed(adTimeoutRunnable, adTimeout_DYNAMIC);
    }

    /**
     * Resetting an engine in error first lets it accept a new data source; the source is set only
     * when the engine can prepare and a URL is present.
     */
    private void startPlayingCurrentStream() {
        StdOut.analytics(logTag, "startPlayingCurrentStream");

        //reset the player if it is in an error state
        if (mediaPlayer != null && mediaPlayer.getState().isError()) {
            StdOut.analytics(logTag, "startPlayingCurrentStream - reset");
            mediaPlayer.reset();
        }

        if (mediaPlayer != null && mediaPlayer.canPrepare() &&
                !TextUtils.isEmpty(currentUrl)) {
            StdOut.analytics(logTag, "startPlayingCurrentStream - replaceCurrentItem");
            mediaPlayer.setDataSource(currentUrl);
        }
    }

    /**
     * Ad beacons are fired only in ad mode, while the quartile listener hears markers for ads and
     * content alike.
     */
    void dispatchQuartileEvent(VastTrackingEvent event) {
        StdOut.analytics(logTag, "dispatchQuartileEvent - " + event.name() +
                ", isCurrentStreamAnAd? " + isAdPlaying());

        if (isAdPlaying()) {
            trackAdEvent(event.name());
        }

        if (quartileListener != null) {
            quartileListener.onMarkerReached(ProgressMarker.fromEvent(event));
        }
    }

    void onEngineError(ErrorType type) {
        // Only ReleaseError is treated as fatal; every other error type goes to the retry path.
        switch (type) {
            case ReleaseError:
                handleEngineReleaseError();
                break;
            default:
                handleEngineNonFatalError();
                break;
        }
    }

    private void handleEngineReleaseError() {
        StdOut.analytics(logTag, "handleEngineReleaseError");

        // The lifecycle handler is deactivated even when no live engine is left to release.
        lifecycleHandler.setActive(false);
        if (mediaPlayer != null && !mediaPlayer.isReleased()) {
            release();

            if (playerListener != null) {
                playerListener.onReleaseError();
            }
        }
    }

    /**
     * The first three errors each schedule a retry 300 ms later, raising the count to 1, 2, then
     * 3; the fourth resets the count and stops. An ad then falls through to the next ad or to the
     * content of currentVideo, which must not be null; content raises a connection error.
     */
    private void handleEngineNonFatalError() {

        StdOut.analytics(logTag, "handleEngineNonFatalError - seekToTimeFromError at " + errorSeekPosition);

        if (nonFatalErrorCount < 3) {

            nonFatalErrorCount++;

            // A retry still waiting is removed so only one is pending.
            if (seekRetryRunnable != null) {
                handler.removeCallbacks(seekRetryRunnable);
            }

            seekRetryRunnable = new DelayedResumeRunnable(this);
            handler.postDelayed(seekRetryRunnable, 300);
        } else {

            resetErrorCount();
            lifecycleHandler.setActive(false);

            viewManager.pausePlayback(isAdPlaying());

            if (isAdPlaying()) {
                videoCompleteNeeded = false;

                StdOut.analytics(logTag, "handleEngineNonFatalError - FINAL");

                if (!playNextAd()) {
                    setCurrentStreamingUrl(currentVideo.getStreamingUrl(), false);
                }
            } else if (playerListener != null) {
                playerListener.onConnectionError();
            }
        }
    }

    //-------------------------------------------
    // Helper: Error Handling
    //-------------------------------------------

    public void reloadAfterError() {
        unregisterClock();
        viewManager.resetOverlay(ViewContext.ERROR);
        viewManager.restartPlayback(isAdPlaying());

        if (streamUrlOverride != null) {
            loadStream(streamUrlOverride, pendingEngineType, null);
        } else {
            loadUrl(currentUrl, this.pendingEngineType, null);
        }
        //restart the position clock
        startClock();
    }

    //-------------------------------------------
    // Helper: UI
    //-------------------------------------------

    public boolean isCurrentActivity(Activity activity) {
        return activity != null &&
                activityRef != null && getActivity() == (activity);
    }

    //-------------------------------------------
    // Helper: Ad Tracking
    //-------------------------------------------

    void trackAdEvent(String trackingEvent) {
        if (!TextUtils.isEmpty(trackingEvent) && adSession != null) {
            String key = adSession.getCurrentKey();
            if (key != null) {

                VideoAdsManager.fireBeacon(trackingEvent, key);
            }
        }
    }

    /**
     * Skipped until init data exists. The current ad, if any, goes with the event; content-only
     * playback passes null.
     */
    void analyticsEvent(AnalyticsEvent event) {
        //don't send analytics until API is ready
        if (VideoApi.init != null) {
            AdCallResponse ad = (adSession == null ? null : adSession.current());

            AnalyticsLogger.getInstance().logEvent(getActivity(), event, currentVideo, ad,
                    VideoApi.getRequestQueue(), VideoApi.init.comscoreUrl);
        }
    }

    //-------------------------------------------
    // Helper - General Mid Roll Setup
    //-------------------------------------------

    final void ensureAdSchedule() {
        if (midRollSchedule == null) {
            midRollSchedule = new AdSchedule();

            //notify creation of the AdSchedule only once for midroll schedule
            for (ResultCallback adScheduleCallback : midRollListeners) {
                adScheduleCallback.onResult(midRollSchedule);
            }
        }
    }

    //audio focus changes are ignored
    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /**
     * Request audio focus for music playback
     */
    final void requestAudioFocus() {
        Context context = getActivity();

        if (context != null && playerState != PlayerState.Destroyed) {
            AudioManager.OnAudioFocusChangeListener listener = this;
            AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            audioMgr.requestAudioFocus(
                    listener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Give up audio focus
     */
    final void abandonAudioFocus() {
        Context context = getActivity();

        if (context != null && playerState != PlayerState.Destroyed) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(this);
        }
    }


    /**
     * Events from any engine other than the current one, such as one just released, are ignored.
     */
    public void onPlaybackEngineEvent(Player mediaPlayer) {
        if (this.mediaPlayer == mediaPlayer)
            updateViewSize();
    }


    /**
     * The view is refreshed only once a container exists. The seek bar follows compactMode and the
     * volume control follows captionsEnabled, then the engine listeners are reattached.
     */
    public void updateViewSize() {
        if (mediaPlayer != null) {
            viewManager.setPlaybackSurface(mediaPlayer.getView());
        }

        if (viewManager.getPlaybackContainer() != null) {
            //apply relevant chrome modifications
            viewManager.setShowSeekBar(compactMode);
            viewManager.setShowVolumeControl(captionsEnabled);
            viewManager.prepareForPlayback(this, isAdPlaying());

            attachListeners();
        }
    }

    private void detachListeners() {
        if (mediaPlayer != null) {
            if (captionListener != null) {
                mediaPlayer.removeCaptionListener(captionListener);
            }

            if (playerListener != null) {
                mediaPlayer.removePlaybackListener(playerListener);
            }

            if (qosListener != null) {
                mediaPlayer.removeQosListener(qosListener);
            }

            if (drmListener != null) {
                mediaPlayer.removeDrmListener(drmListener);
            }
        }
    }

    final void resetPlayRequest() {
        viewManager.resetOverlays();
        playRequested = false;
    }

    /**
     * Detaching first keeps repeated view updates from registering the same listeners twice.
     */
    private void attachListeners() {
        //add registered listeners
        detachListeners();

        if (mediaPlayer != null) {
            mediaPlayer.setCaptionListener(captionListener);
            mediaPlayer.setPlaybackListener(playerListener);
            mediaPlayer.setQosListener(qosListener);
            mediaPlayer.setDrmListener(drmListener);
        }
    }

    /**
     * With no ad session all three values stay null, which clears the ad data in the view. With a
     * session, current() must return an ad.
     */
    private void updateAdInfo() {
        String adUrl = null;
        String adKey = null;
        String adLabel = null;

        if (adSession != null) {
            URL url = adSession.current().getNotifyUrl();
            if (url != null) {
                adUrl = url.toString();
            }

            adKey = adSession.getCurrentKey();
            adLabel = AdHelper.getAdSlug(getActivity(), adSession);
        }

        viewManager.setAdData(adUrl, adKey);
        viewManager.setAdUrl(adLabel);
    }

    private void onStreamReady() {
    }

    /**
     * When the aspect check fails, resizePending is set and handleWindowFocus retries on the next
     * focus gain; an engine that is not ready, in error or initializing is skipped.
     */
    private void updateViewSizeFromEngine() {
        StdOut.analytics(logTag, "updateViewSizeToVideoSize");

        PlaybackState mediaPlayerState = (mediaPlayer == null ? null : mediaPlayer.getState());
        if (mediaPlayerState != null && mediaPlayerState.isReady() && !mediaPlayerState.isError() &&
                !mediaPlayerState.isInitializing()) {
            resizePending = !viewManager.hitTestAspect();
        }
    }

    private void updateViewSize(float width, float height) {
        StdOut.analytics(logTag, "updateViewSizeToVideoSize - w=" + width + ", h=" + height);

        PlaybackState mediaPlayerState = (mediaPlayer == null ? null : mediaPlayer.getState());
        if (mediaPlayerState != null && mediaPlayerState.isReady() &&
                !mediaPlayerState.isError() && !mediaPlayerState.isInitializing()) {
            resizePending = !viewManager.hitTest(width, height);
        }
    }

    /**
     * Monitor the Window state, and conditionally regain focus (assess state), or relinquish it
     */
    private void attachWindowCallback(Activity activity) {
        if (windowCallbackWrapper == null) {
            Window.Callback rawWrapper = activity.getWindow().getCallback();
            if (rawWrapper != null) {

                if (rawWrapper instanceof WindowCallbackWrapper) {
                    //existing callback, which MIGHT be ours.
                    windowCallbackWrapper = (WindowCallbackWrapper) rawWrapper;
                    windowCallbackWrapper.attach(this);
                } else {
                    windowCallbackWrapper = new WindowCallbackWrapper(rawWrapper, this, activity);
                    activity.getWindow().setCallback(windowCallbackWrapper);
                }
            }
        }
    }

    private void detachWindowCallback() {
        if (windowCallbackWrapper != null) {
            windowCallbackWrapper.detach(this);
            windowCallbackWrapper = null;
        }
    }

    //--------------------------------------------------------
    // Always-On Position Tracker
    //--------------------------------------------------------

    private void startClock() {
        //Start Clock
        clock = new Clock("Clocky", 1000L);
        clockListener = new ClockTickListener(this);
        clock.addClockEventListener(clockListener);
    }

    /**
     * Builds a new engine when there is none, it was released, no type is set, the type differs,
     * or a previous ad switched types. For example, content on type X followed by an Android ad
     * sets engineSwitching, so the next content call on X rebuilds the engine and then clears the
     * flag.
     */
    private void setPlaybackEngine(PlayerType playerType, boolean useForAdPlayback) {
        StdOut.analytics(logTag, "setPlaybackEngine prev=" + engineType + ", new=" + playerType);

        if (mediaPlayer == null || mediaPlayer.isReleased() || engineType == null || engineType != playerType || engineSwitching) {
            if (!useForAdPlayback) {
                StdOut.analytics(logTag, "setPlaybackEngine to " + playerType.name());
                engineType = playerType;
            }

            engineSwitching = useForAdPlayback && engineType != playerType;

            startVideoOnEngine(playerType);
        } else {
            updateViewSize();
        }
    }

    /**
     * The old engine is released before a new one is made; getActivity() must still return an
     * Activity. When the factory returns null, the error listener is told playback isn't
     * supported.
     */
    private void startVideoOnEngine(PlayerType playerType) {
        releaseEngine();

        Context context = getActivity().getApplicationContext();
        mediaPlayer = PlayerFactory.createPlayer(this, context, playerType);
        if (mediaPlayer != null) {
            updateViewSize();
        } else {
            playerListener.onError(ErrorType.PlaybackNotSupported);
        }
    }

    /**
     * A live player is released and nulled whatever its state; it is paused first only when its
     * state is ready and playing. Threshold trackers are reset, and the pending completion event
     * is dropped, whenever a live player exists.
     */
    private void releaseEngine() {
        // Runs even when no live engine exists, so the surface is always removed.
        viewManager.detachPlaybackSurface();

        if (mediaPlayer != null && !mediaPlayer.isReleased()) {
            notifyPlaybackListeners();
            videoCompleteNeeded = false;

            PlaybackState state = (mediaPlayer == null ? null : mediaPlayer.getState());
            if (state != null && state.isReady()) {
                if (state.isPlaying()) {
                    mediaPlayer.pause();
                }
            }

            detachListeners();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Clears the video and URL, then tears down the engine, views, pending work, clock, audio
     * focus, screen flag and window hook; the overlay listener added in attachToActivity is
     * removed last.
     */
    private void resetPlayer() {
        currentVideo = null;
        currentUrl = null;

        viewManager.pauseOverlays();
        setAdMode(false);

        releaseEngine();
        viewManager.release();
        resetErrorCount();
        cancelPendingRequests();
        cancelAdTimeout();
        unregisterClock();
        abandonAudioFocus();

        setKeepScreenOn(false);
        detachWindowCallback();

        removeOverlayListener(windowStateHandler);
    }

    /**
     * After a stop, the next play is a fresh request and the restore position is dropped.
     */
    void onPlaybackStopped() {
        playRequested = false;

        resetSeekOverride();
        viewManager.resetAll();

        playbackStarted = false;
    }

    //----------------------------------------------------
    // Controller UI WINDOW State - interaction
    //----------------------------------------------------

    final void resetSeekOverride() {
        seekTimestamp = 0;
    }

    void showOverlayBeforePlayback() {
        if (viewManager != null) {
            StdOut.analytics(logTag, "showing relevant overlay before playback begins");
            viewManager.prepareForState(this);
        }
    }

    //---------------------------------
    // Ad Timeout Tracker
    //---------------------------------

    final void cancelAdTimeout() {
        if (adTimeoutRunnable != null) {
            handler.removeCallbacks(adTimeoutRunnable);

            adTimeoutRunnable = null;
        }
    }

    //---------------------------------
    // Playback State Callbacks
    //---------------------------------

    private void notifyPlaybackListeners() {
        adPlaybackListener.reset();

        for (ThresholdTracker listener : playbackListeners) {
            listener.reset();
        }
    }

    private void resetErrorCount() {
        nonFatalErrorCount = 0;
    }

    //---------------------------------
    // Cancellation of Pending Requests
    //---------------------------------

    private void cancelAdRequest() {
        if (pendingAdRequest != null) {
            pendingAdRequest.cancel();
            pendingAdRequest = null;
        }
    }

    private void cancelAdTask() {
        if (adCallTask != null) {

            adCallTask.cancel(true);
            adCallTask = null;
        }
    }

    private void cancelPendingRequests() {
        cancelAdRequest();
        cancelAdTask();
    }

    /**
     * We no longer have a need for the state of the clock object
     */
    private void unregisterClock() {
        // Only the listener is removed; the clock is not stopped here.
        if (clock != null && clockListener != null) {
            clock.removeClockEventListener(clockListener);

            this.clock = null;
            this.clockListener = null;
        }
    }

    /**
     * Only content is reported; the last argument is true when progress reaches 100 percent.
     */
    final void reportPlaybackProgress() {
        if (!isAdPlaying()) {
            VideoManager.getInstance().getAnalytics().trackWatched(0, getProgressPercent(),
                    getPositionSeconds(), getProgressPercent() == 100);
        }
    }

    //---------------------------------
    // Public Methods
    //---------------------------------

    public void addOverlayListener(WindowTransitionListener transitionListener) {
        viewManager.addTransitionListener(transitionListener);
    }

    public void removeOverlayListener(WindowTransitionListener transitionListener) {
        viewManager.removeTransitionListener(transitionListener);
    }

    public void setUiComponent(ExtendedPresenter uiComponent) {
        viewManager.setVideoPresenter(this, uiComponent);
    }

    public void setWindowedStyle(FullChromeOptions uiComponent) {
        viewManager.setWindowedStyle(uiComponent);
    }

    public void setFullscreenStyle(FullChromeOptions uiComponent) {
        viewManager.setFullscreenStyle(uiComponent);
    }

    public void addOverlay(Overlay overlay) {
        viewManager.addOverlay(overlay, this);
    }

    public void removeOverlay(ViewContext view) {
        viewManager.removeOverlay(view);
    }

    /**
     * Sets the stored timeout back to 60000 ms, one minute.
     */
    public void setAdsTimeoutDefault() {
        adTimeoutMs = 60000L;
    }

    public void setAdTimeout(long adTimeout) {
        adTimeoutMs = adTimeout;
    }

    OverlayHolder getViewComponent(ViewContext overlayContextType) {
        return viewManager.getOverlay(overlayContextType);
    }

    public void setAdsEnabled(boolean enableAds) {
        this.adsEnabled = enableAds;
    }

    /**
     * Set by the builder when a saved state was restored: the next start plays without waiting for
     * a play request, and uses the permission up.
     */
    public void setBackgroundPlayAllowed(boolean backgroundPlayAllowed) {
        this.backgroundPlayAllowed = backgroundPlayAllowed;
    }

    public boolean isBackgroundPlayAllowed() {
        return backgroundPlayAllowed;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setHostVisible(boolean hostVisible) {
        this.hostVisible = hostVisible;
    }

    public boolean isHostVisible() {
        return hostVisible;
    }

    public void setSeekTimestamp(long seekTimestamp) {
        this.seekTimestamp = seekTimestamp;
    }

    public long getSeekTimestamp() {
        return seekTimestamp;
    }

    public void setPlaybackStarted(boolean playbackStarted) {
        this.playbackStarted = playbackStarted;
    }

    public boolean isPlaybackStarted() {
        return playbackStarted;
    }

    //-------------------------------------------
    // Life Cycle Callbacks
    //-------------------------------------------

    public void setLifecycleHandler(CacheCleaner lifecycleHandler) {
        this.lifecycleHandler = lifecycleHandler;
    }

    //----------------------
    // Public Configurations
    //-----------------------

    public void setDisplayMode(int mode) {
        viewManager.setVideoViewLayout(mode, this);
    }

    public void setContainer(ViewGroup container) {
        // Compared before the container is replaced; the view is updated only for a new, non-null
        // container.
        boolean containerChanged = container != viewManager.getPlaybackContainer();
        viewManager.setContainer(container);

        if (containerChanged && container != null) {
            updateViewSize();
        }
    }

    /**
     * The seek bar visibility follows compactMode, as in updateViewSize.
     */
    void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;

        if (viewManager != null) {
            viewManager.setShowSeekBar(compactMode);
        }
    }

    /**
     * A toggle event is sent only when queueEvent is true and the value actually changes; the
     * volume control visibility follows this flag.
     */
    void setCaptionsEnabled(boolean captionsEnabled, boolean queueEvent) {
        if (queueEvent && this.captionsEnabled != captionsEnabled) {
            VideoManager.getInstance().getAnalytics().trackCaptionsToggle(captionsEnabled, getPositionSeconds());
        }

        this.captionsEnabled = captionsEnabled;

        if (viewManager != null) {
            viewManager.setShowVolumeControl(captionsEnabled);
        }
    }

    //---------------------------------------
    // Public Listeners (Playback / Ads)
    //---------------------------------------

    public void addPlaybackListener(PlayerSettings listener) {
        if (!playbackEventListeners.contains(listener)) {
            playbackEventListeners.add(listener);
        }
    }

    public void clearPlaybackListeners() {
        playbackEventListeners.clear();
    }

    public void addEventListener(VideoSizeListener listener) {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public void addPlayerListener(PlayerListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void addAdListener(ProgressListener listener) {
        if (!adListeners.contains(listener)) {
            adListeners.add(listener);
        }
    }

    public void clearAdListeners() {
        adListeners.clear();
    }

    public void addMidRollListener(ResultCallback callback) {
        if (!midRollListeners.contains(callback)) {
            midRollListeners.add(callback);
        }
    }

    public void setQuartileListener(ProgressCallback progressCallback) {
        quartileListener = progressCallback;
    }

    public void removePlaybackListener(VideoSizeListener listener) {
        playerListeners.remove(listener);
    }

    public void removeEventListener(PlayerListener listener) {
        eventListeners.remove(listener);
    }

    public void removeAdListener(ProgressListener listener) {
        adListeners.remove(listener);
    }

    public void removeMidRollListener(ResultCallback callback) {
        midRollListeners.remove(callback);
    }

    //---------------------------------
    // Setters and Getters
    //---------------------------------

    private void setState(PlayerState state) {
        playerState = state;
    }

    /**
     * VideoComplete is sent for the outgoing content video when its completion is pending and the
     * new video differs; reloading an equal video sends nothing.
     */
    private void setCurrentVideo(YVideo videoOverride) {
        if (videoCompleteNeeded && !isAdPlaying() &&
                currentVideo != null && !currentVideo.equals(videoOverride)) {
            analyticsEvent(AnalyticsEvent.VideoComplete);
        }

        currentVideo = videoOverride;
    }

    private void setAdMode(boolean isAdMode) {
        inAdMode = isAdMode;
    }

    private int getProgressPercent() {
        return ProgressCalculator.calculate(getPositionSeconds(), getDurationSeconds());
    }

    /**
     * get total duration of the stream
     *
     * @return the duration in milliseconds
     */
    public long getDurationMs() {
        long duration = 0;
        boolean enginePrepared = isEnginePrepared();
        boolean isAdPlaying = isAdPlaying();

        if (enginePrepared || isAdPlaying) {
            if (enginePrepared) {
                duration = mediaPlayer.getDuration();
            }
        } else if (currentVideo != null) {
            duration = currentVideo.getDuration() * 1000L;
        }

        return duration;
    }

    public long getDurationSeconds() {
        return TimeUnit.SECONDS.convert(getDurationMs(), TimeUnit.MILLISECONDS);
    }

    /**
     * Follows the same rules as getDurationMs.
     */
    public long getContentLengthMs() {
        long duration = 0;
        boolean enginePrepared = isEnginePrepared();
        boolean isAdPlaying = isAdPlaying();
        if (enginePrepared || isAdPlaying) {
            if (enginePrepared) {
                duration = mediaPlayer.getDuration();
            }
        } else if (currentVideo != null) {
            duration = currentVideo.getDuration() * 1000L;
        }

        return duration;
    }

    public long getPositionMs() {
        return isEnginePrepared() ? mediaPlayer.getPosition() : 0;
    }

    /**
     * adSeekPosition wins whenever it is 0 or more; pendingSeekMs is returned only while it is
     * negative.
     */
    public long getPendingSeekMs() {
        return (adSeekPosition >= 0 ? adSeekPosition : pendingSeekMs);
    }

    //---------------------------------
    // State Callbacks
    //---------------------------------

    public long getPositionSeconds() {
        return TimeUnit.SECONDS.convert(getPositionMs(), TimeUnit.MILLISECONDS);
    }

    /**
     * The capability checks below each map to one engine capability and give false when there is
     * no engine.
     */
    public boolean isEnginePrepared() {
        return mediaPlayer != null && mediaPlayer.canStop();
    }

    public boolean isEnginePlaying() {
        return mediaPlayer != null && mediaPlayer.canPause();
    }

    public boolean isReadyToPlay() {
        return mediaPlayer != null && mediaPlayer.canReset();
    }

    public boolean isEngineVolumeAvailable() {
        return mediaPlayer != null && mediaPlayer.canPlay();
    }

    public boolean isEngineSeekable() {
        return mediaPlayer != null && mediaPlayer.canSeek();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.getState().isPlaying();
    }

    public boolean isPaused() {
        return mediaPlayer != null && mediaPlayer.getState().isPaused();
    }

    /**
     * check if the current media is complete
     *
     * @return true when an item is complete, false otherwise
     */
    public boolean isCompleted() {
        return mediaPlayer != null && mediaPlayer.getState().isComplete();
    }

    public boolean isAdPlaying() {
        return inAdMode;
    }

    public boolean isLive() {
        return mediaPlayer != null && mediaPlayer.isLive();
    }

    public boolean hasViewContext(ViewContext viewContext) {
        return viewManager != null && viewManager.isOverlayShown(viewContext);
    }

    public boolean isDestroyed() {
        return (playerState == PlayerState.Destroyed);
    }

    public AdSchedule getAdSchedule() {
        return midRollSchedule;
    }

    public Activity getActivity() {
        return activityRef == null ? null :
                activityRef.get();
    }

    /**
     * Only two engine classes can supply a picture; any other engine, or one not prepared, leaves
     * the callback uncalled.
     */
    void setAdBitmap(BitmapCallback bitmapCallback) {
        if (isEnginePrepared() && mediaPlayer != null) {
            if (mediaPlayer instanceof VideoPlayer) {
                ((VideoPlayer) mediaPlayer).loadThumbnail(bitmapCallback);
            } else if (mediaPlayer instanceof PrimetimePlayer) {
                ((PrimetimePlayer) mediaPlayer).loadVideo(bitmapCallback, currentVideo);
            }
        }
    }

    public CacheCleaner getLifecycleHandler() {
        return lifecycleHandler;
    }
}
