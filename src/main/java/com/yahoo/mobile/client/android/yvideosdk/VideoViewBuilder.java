/*
 * Collects playback settings through chained setters and, in attach, binds them to the
 * PlaybackController that the VideoManager keeps for each container. attach builds a new
 * controller when none is found for the container or the found one has no builder recorded, and
 * otherwise reuses the found controller. Both paths run configureToolbox, applyOverrides and
 * loadContent in that order. A CacheCleaner session is started before configuring, stopped in
 * loadContent, and handed to the controller so that a later reuse can restart it. Subclasses
 * supply initialize, createViewModel, loadVideo and prepareDelayed, and loadContent calls only one
 * of the last two, chosen by delayedLoad.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.analytics.EventParamsSource;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerSettings;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ProgressListener;
import com.yahoo.mobile.client.android.yvideosdk.layout.CacheCleaner;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;
import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressCallback;
import com.yahoo.mobile.client.android.yvideosdk.ui.CompletedOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.DefaultErrorOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.ErrorOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.OverlayHolder;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlaybackOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.mobile.client.android.yvideosdk.ui.YSavedStateOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ExtendedPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;
import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * The root class implementing the builder pattern to help consumers configure and attach new video
 * instances. The {@link PlaybackController} instance to be used is defined by the {@link VideoManager}
 * based on the specified {@link android.view.ViewGroup} context. Note the CRTP as defined below
 * that facilitates method-chaining without excessive casting. Internally can also be thought of as
 * as the presenter of a root view container, with the {@link ViewGroup} providing context to the
 * view layout and the rendering of the dependencies.
 */
public abstract class VideoViewBuilder<T extends VideoViewBuilder> {

    private static final String TAG = VideoViewBuilder.class.getSimpleName();
    /**
     * Marks seekPosition as unset. configureToolbox passes seekPosition on only when it is zero or
     * more, and otherwise applies the default ad timeout.
     */
    private static final long INIT_POSITION = -1;

    /**
     * Set at the start of attach and read later for the Activity cast and the saved-state overlay
     * context, so no build step may run before attach.
     */
    private ViewGroup container;

    private boolean autoRepeat;
    private boolean delayedLoad;
    private long seekPosition = INIT_POSITION;
    /**
     * Defaults to true. Both disableAutoPlay and restoreState write it, and whichever is called
     * last wins.
     */
    private boolean autoPlay = true;
    private boolean restored;
    private long startPosition;

    /**
     * Non-null only during one attach call: attach starts it, and loadContent stops it, gives it
     * to the controller, then clears it.
     */
    private CacheCleaner session;
    private Integer theme;

    protected final VideoManager manager;
    private ExtendedPresenter controls;



    //----- Pluggable Components ------------------------------------------------------------------


    protected PlayerType videoModel;
    private PlaybackOverlay prePlay;
    private CompletedOverlay completedView;
    private PlayerSettings playbackListener;
    private Bitmap snapshot;
    private Bitmap savedStateBitmap;
    private ProgressListener progressListener;

    private FullChromeOptions windowedOptions;
    private FullChromeOptions fullscreenOptions;
    private WindowTransitionListener transitionListener;

    private PlayerFacade player;
    private EventParamsSource videoData;
    /**
     * Compared with the previous builder's value, so a default error overlay is added only when
     * this flag turns on and is removed only when it turns off.
     */
    private boolean autoError;
    private ErrorOverlay errorOverlay;
    private ProgressCallback tracker;


    //----- Class Definition ----------------------------------------------------------------------

    /**
     * Base constructor.
     */
    VideoViewBuilder(VideoManager manager) {
        this.manager = manager;
    }


    //----- Fluent API to Specify View Configuration ----------------------------------------------


    @SuppressWarnings("unchecked")
    protected T self() {
        // Unchecked cast. It holds only when each subclass declares itself as T, which lets
        // setters return the subclass type.
        return (T) this;
    }


    public T setPlayer(PlayerFacade player) {
        this.player = player;
        return self();
    }


    public T disableAutoPlay() {
        autoPlay = false;
        return self();
    }


    public T enableDelayedLoad() {
        delayedLoad = true;
        return self();
    }


    public T enableAutoRepeat() {
        autoRepeat = true;
        return self();
    }


    public T setPrePlay(PlaybackOverlay overlay) {
        prePlay = overlay;
        return self();
    }

    /**
     * The pre-play overlay is shown before playback by the controller once set (setPrePlay), so
     * this only keeps the call chain.
     */
    public T showPlaybackOverlay() {
        return self();
    }

    /**
     * The completed overlay is shown when the content ends by the controller once set
     * (setCompletedView), so this only keeps the call chain.
     */
    public T showCompletedOverlay() {
        return self();
    }

    /**
     * Clears autoError so the default error overlay is not added in addition to the given one.
     */
    public T setErrorOverlay(ErrorOverlay overlay) {
        autoError = false;
        errorOverlay = overlay;
        return self();
    }


    public T setCompletedView(CompletedOverlay view) {
        completedView = view;
        return self();
    }


    public T setPlaybackListener(PlayerSettings listener) {
        playbackListener = listener;
        return self();
    }


    public T setProgressListener(ProgressListener listener) {
        progressListener = listener;
        return self();
    }


    public T setTracker(ProgressCallback tracker) {
        this.tracker = tracker;
        return self();
    }


    /**
     * A null state changes nothing. Otherwise it overwrites autoPlay, so a disableAutoPlay call
     * made before this one is lost when the state reports autoPlay as true.
     */
    public T restoreState(BitmapState state) {
        if (state != null) {
            savedStateBitmap = state.getBitmap();
            startPosition = state.getPosition();
            autoPlay = state.isAutoPlay();
            restored = state.isReplay();
        }
        return self();
    }


    public T setWindowedChromeOptions(FullChromeOptions component) {
        windowedOptions = component;
        return self();
    }


    public T setFullscreenChromeOptions(FullChromeOptions component) {
        fullscreenOptions = component;
        return self();
    }


    public T setWindowTransitionListener(WindowTransitionListener listener) {
        this.transitionListener = listener;
        return self();
    }


    //----- Implementation ------------------------------------------------------------------------


    private void buildToolbox(ViewGroup viewGroup) {

        // Releasing first removes the old controller and its builder entry for this container, so
        // the new controller replaces it under the same key.
        manager.releaseToolbox(viewGroup);
        PlaybackController playbackController = PlaybackController.createInstance();
        manager.registerToolbox(viewGroup, playbackController);

        configureToolbox(playbackController);
        // The container's context must be an Activity, or this cast throws ClassCastException.
        playbackController.attachToActivity((Activity) container.getContext(), container);

        applyOverrides(playbackController);
        loadContent(playbackController);
    }


    protected void applyOverrides(PlaybackController controller) {

        // Looked up before loadContent records this builder, so previous is the builder from an
        // earlier attach, or null for a new controller.
        VideoViewBuilder previous = manager.findBuilder(controller);
        if (transitionListener != null) {
            if (previous != null && previous.transitionListener != null) {
                // A reused controller would otherwise keep notifying the previous builder's
                // transition listener as well.
                controller.removeOverlayListener(previous.transitionListener);
            }
            controller.addOverlayListener(transitionListener);
        }

        // The player facade is pointed at whichever controller this attach produced, new or
        // reused.
        if (player != null) {
            player.setController(controller);
        }
    }


    protected void configureToolbox(PlaybackController controller) {

        controller.setEventParamsSource(videoData);

        if (theme != null) {
            controller.setDisplayMode(theme);
        }

        if (controls != null) {
            controller.setUiComponent(controls);
        }

        // Read before loadContent registers this builder. If read afterwards, previous would be
        // this builder itself and every overlay comparison below would see no change.
        VideoViewBuilder previous = manager.findBuilder(controller);
        // Listeners are cleared before adding, so a reused controller does not keep the previous
        // builder's listeners. A null listener leaves none.
        controller.clearPlaybackListeners();
        if (playbackListener != null) {
            controller.addPlaybackListener(playbackListener);
        }

        controller.clearAdListeners();
        if (progressListener != null) {
            controller.addAdListener(progressListener);
        }

        if (tracker != null) {
            controller.setQuartileListener(tracker);
        }

        if (windowedOptions != null) {
            controller.setWindowedStyle(windowedOptions);
        }

        if (fullscreenOptions != null) {
            controller.setFullscreenStyle(fullscreenOptions);
        }

        if (prePlay != null) {
            // Adding happens only when the overlay instance differs from the previous builder's,
            // so reusing a controller with the same overlay does not add it twice.
            if (previous == null || prePlay != previous.prePlay) {
                controller.addOverlay(prePlay);
            }
        } else {
            // With no pre-play overlay set, any overlay left by a previous builder is removed.
            controller.removeOverlay(ViewContext.PRE_PLAY);
        }

        // An explicit overlay wins; otherwise a default one is set only when autoError turns on,
        // and the error view is removed when it turns off.
        if (errorOverlay != null) {
            controller.addOverlay(errorOverlay);
        } else if ((previous == null || !previous.autoError) && autoError) {
            controller.addOverlay(new DefaultErrorOverlay());
        } else if (previous != null && previous.autoError && !autoError) {
            controller.removeOverlay(ViewContext.ERROR);
        }

        // With the default INIT_POSITION of -1 this takes the default branch. A value such as 5000
        // would be passed to setAdTimeout.
        if (seekPosition >= 0) {
            controller.setAdTimeout(seekPosition);
        } else {
            controller.setAdsTimeoutDefault();
        }

        if (completedView != null) {
            if (previous == null || completedView != previous.completedView) {
                controller.addOverlay(completedView);
            }
        } else {
            controller.removeOverlay(ViewContext.COMPLETED);
        }

        // These values are forwarded on every configure, so a reused controller always takes this
        // builder's flags and start position.
        controller.setAdsEnabled(autoPlay);
        controller.setHostVisible(autoRepeat);
        controller.setSeekTimestamp(startPosition);
        controller.setBackgroundPlayAllowed(restored);

        // A restored bitmap takes precedence over snapshot. When a saved-state overlay already
        // exists, its bitmap is swapped instead of adding a second overlay.
        Bitmap bitmap = savedStateBitmap != null ? savedStateBitmap : snapshot;
        if (bitmap != null) {

            OverlayHolder holder = controller.getViewComponent(ViewContext.SAVED_STATE);
            if (holder == null) {
                // The existing holder's provider is cast to YSavedStateOverlay, so any overlay
                // registered under SAVED_STATE must be of that type.
                controller.addOverlay(new YSavedStateOverlay(container.getContext(), bitmap));
            } else {
                ((YSavedStateOverlay) holder.getViewProvider()).setBitmap(bitmap);
            }

        } else {
            controller.removeOverlay(ViewContext.SAVED_STATE);
        }
    }


    private void loadContent(PlaybackController controller) {
        // Recording the builder here is what makes isReusable true for this controller on the next
        // attach to the same container.
        controller.showOverlayBeforePlayback();
        manager.registerBuilder(controller, this);

        // session must be non-null here, which holds only when loadContent is reached through
        // attach. The controller owns the session afterwards, and the field is cleared.
        session.stop();
        controller.setLifecycleHandler(session);
        session = null;

        if (delayedLoad) {
            AppLog.debug(TAG, "prepare toolbox for delayed load");
            prepareDelayed(controller);
        } else {
            AppLog.debug(TAG, "load video");
            loadVideo(controller);
        }
    }


    protected abstract void loadVideo(PlaybackController controller);

    protected abstract void prepareDelayed(PlaybackController controller);

    protected abstract PlayerType createViewModel();

    protected abstract void initialize();


    /**
     * Returns true when the manager has a builder recorded for the controller, which loadContent
     * does at the end of each successful build or reuse.
     */
    protected boolean isReusable(PlaybackController controller) {
        return manager.findBuilder(controller) != null;
    }


    //----- Entry Point ---------------------------------------------------------------------------


    public void attach(ViewGroup viewGroup) {
        // Assigned before any other step because buildToolbox and configureToolbox read container.
        container = viewGroup;

        initialize();
        videoModel = createViewModel();
        // Returns null when nothing is registered for this container or when its weak reference
        // has been cleared.
        PlaybackController playbackController = manager.findToolbox(viewGroup);
        if (playbackController == null || !isReusable(playbackController)) {

            // if no toolbox is found or it cannot be reused,
            // initialize a new toolbox using our builder configuration

            AppLog.debug(TAG, "RECREATING toolbox");
            session = new CacheCleaner();
            session.start();

            buildToolbox(viewGroup);

        } else {

            // if a reusable toolbox is found, we need to re-configure and
            // resume playback based on our new Builder configuration

            AppLog.debug(TAG, "REUSE toolbox");
            // In the reuse path the session comes back from the controller and is restarted.
            // Playback is stopped before the controller is reconfigured with this builder's
            // settings.
            session = playbackController.getLifecycleHandler();
            session.start();
            playbackController.onPlaybackStopped();

            configureToolbox(playbackController);
            applyOverrides(playbackController);
            loadContent(playbackController);
        }
    }
}
