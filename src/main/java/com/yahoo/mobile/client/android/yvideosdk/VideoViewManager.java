/*
 * Manages the views inside the player's container. It inflates a controls view and an ad view on
 * demand, keeps one presenter for each, and moves the player's listeners and the single playback
 * surface between them as content alternates between video and ads. Overlays are kept per
 * ViewContext and are started, paused, reset or removed as playback changes state.
 * setFullscreenController, then setContainer, must run before most other calls, because they
 * dereference both fields. The small listener classes hold this manager and call back into its
 * package fields, for example hitTestAspect after layout and size changes.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ViewGroupListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ResultCallback;
import com.yahoo.mobile.client.android.yvideosdk.layout.LayoutUtils;
import com.yahoo.mobile.client.android.yvideosdk.ui.AdPlayerView;
import com.yahoo.mobile.client.android.yvideosdk.ui.ContainerFactory;
import com.yahoo.mobile.client.android.yvideosdk.ui.Overlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.OverlayHolder;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerControlsView;
import com.yahoo.mobile.client.android.yvideosdk.ui.ViewContext;
import com.yahoo.mobile.client.android.yvideosdk.ui.CompletedOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.ErrorOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.LoadingOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlaybackOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ClosedCaptionsListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.DialogListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ExtendedPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ControlsPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.FullscreenController;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.FullscreenListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.InfoPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.InfoPresenterImpl;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.PlaybackPresenter;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.ChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.FullscreenDialogFragment;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation.SizeListener;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class VideoViewManager implements ContainerFactory {
    private static final String TAG = VideoViewManager.class.getSimpleName();

    /**
     * Dereferenced without a null check everywhere except isAdPlaying.
     */
    FullscreenController fullscreenController;

    /**
     * Optional outside listener that PlaybackSurfaceListener forwards surface attach and detach
     * to.
     */
    ViewGroupListener playbackListener;
    /**
     * Parent of the video view, the ad view and most overlays. setContainer sets it, and
     * PlaybackSurfaceListener replaces it on detach.
     */
    ViewGroup playbackViewContainer;

    /**
     * Created as a ControlsPresenter on first bind unless setVideoPresenter supplied one;
     * OverlayEventListener reads it directly.
     */
    ExtendedPresenter videoViewPresenter;
    InfoPresenter adPresenter;

    /**
     * Receives closed-caption toggles through ControllerEventForwarder; while it is null, toggles
     * are dropped.
     */
    ClosedCaptionsListener callback;

    /**
     * Kept apart from the container so setContainer can apply it again to a new container.
     */
    private boolean layoutTransitionEnabled = false;
    /**
     * Default chrome options used on each bind until setFullscreenStyle or setWindowedStyle
     * replaces them.
     */
    private FullChromeOptions fullscreenStyle =
            FullChromeOptions.newBuilder().build();
    private FullChromeOptions windowedStyle =
            FullChromeOptions.newBuilder().build();
    /**
     * The ad style pair has no setter in this class, so bindAdPresenter always passes these
     * defaults.
     */
    private ChromeOptions adOverlayStyle =
            ChromeOptions.newBuilder().build();
    private ChromeOptions videoOverlayStyle =
            ChromeOptions.newBuilder().build();

    /**
     * The engine's rendering view. It is one view with at most one parent, so it must be freed
     * from the video or ad surface group before it can be added to the other.
     */
    private View playbackSurfaceView;
    private PlayerControlsView videoView;
    private AdPlayerView adView;
    /**
     * At most one holder per ViewContext; addOverlay replaces a differing holder for the same
     * context.
     */
    private HashMap<ViewContext, OverlayHolder> overlays = new HashMap<>();

    private LayoutTransition layoutTransition;
    private Handler handler = new Handler();

    private boolean showSeekBar;
    private boolean showVolumeControl;

    private int videoViewLayoutRes;
    private int adViewLayoutRes;
    /**
     * Layout ids currently inflated. They start at 0, and a resolved layout id is never 0, so the
     * first inflate always runs.
     */
    private int currentVideoViewLayout;
    private int currentAdViewLayout;
    /**
     * Last ratio given to hitTest, 0 until the first call; updateAspectRatio stores 16 or 9 in
     * place of a zero.
     */
    private float aspectWidth;
    private float aspectHeight;

    /**
     * Adapters created once and handed to the presenters and the fullscreen controller, so those
     * can call back into this manager's package fields.
     */
    private ClosedCaptionsListener controllerListener =
            new ControllerEventForwarder(this);

    private FullscreenListener fullscreenToggle =
            new FullscreenToggleListener(this);

    private ViewGroupListener surfaceListener =
            new PlaybackSurfaceListener(this);
    private SizeListener layoutListener =
            new LayoutSizeListener(this);

    private WindowTransitionListener overlayListener =
            new OverlayEventListener(this);

    /**
     * After switching the view stack to ad or video mode, it queues a one-shot layout listener so
     * the surface is refitted once the new views have been laid out.
     */
    void prepareForPlayback(PlaybackController player, boolean isAd) {
        if (isAd) {
            prepareForAd(player);
        } else {
            prepareForVideo(player);
        }
        bindLayoutListener();
    }

    /**
     * Only SAVED_STATE is checked for presence. For a missing COMPLETED or PRE_PLAY holder,
     * showOverlay still shows the video controls.
     */
    void prepareForState(PlaybackController player) {
        if (player.isBackgroundPlayAllowed()) {
            showOverlay(ViewContext.COMPLETED);
        } else if (hasOverlay(ViewContext.SAVED_STATE)) {
            showOverlay(ViewContext.SAVED_STATE);
        } else {
            showOverlay(ViewContext.PRE_PLAY);
        }
    }

    /**
     * videoViewPresenter must exist by now, since it is dereferenced unchecked. Overlays are
     * paused before their providers are released.
     */
    public void resetAll() {
        AppLog.debug(TAG, "init video view - hide and reset all overlays");

        pauseOverlays();
        resetOverlays();
        videoViewPresenter.reset();
    }

    /**
     * Rebuilds the controls view only when the resolved layout id differs from the one in place,
     * so repeated prepareForVideo calls keep the existing view and presenter binding.
     */
    private void inflateVideoView(PlaybackController player) {
        // Check whether we need to re-inflate the view
        int layoutRes = getVideoViewLayout();
        boolean reinflate = (layoutRes != currentVideoViewLayout);

        if (!reinflate) {
            return;
        }

        currentVideoViewLayout = layoutRes;

        // Inflate the video view
        AppLog.debug(TAG, "init video view");
        // Let's clean up the views if needed
        if (null != videoView && -1 != playbackViewContainer.indexOfChild((View) videoView)) {
            playbackViewContainer.removeView((View) videoView);
        }

        // Inflated with the container as parent for layout params but not attached, then inserted
        // at index 0, beneath anything already in the container and beneath overlays appended
        // later.
        videoView = (PlayerControlsView) LayoutInflater.from(player.getActivity())
                .inflate(layoutRes, playbackViewContainer, false);
        AppLog.debug(TAG, "init video view - adding video view to playbackViewContainer, position 0");
        playbackViewContainer.addView((View) videoView, 0);

        bindVideoPresenter(player);
    }

    /**
     * Reverses bindVideoPresenter's listener and mid-roll registrations so a replaced presenter
     * stops receiving player events. The casts throw ClassCastException if the presenter lacks
     * either interface.
     */
    private void unbindVideoPresenter(PlaybackController player) {
        if (videoViewPresenter != null) {
            detachListeners(player, (PlaybackPresenter) videoViewPresenter);
            player.removeMidRollListener((ResultCallback) videoViewPresenter);
        }
    }

    /**
     * Pushes the player, view, styles, current window state and shared listeners into the
     * presenter. It then feeds the presenter the current ad schedule once and registers it for
     * later mid-roll results. Without a view, the presenter is only created.
     */
    private void bindVideoPresenter(PlaybackController player) {

        if (videoViewPresenter == null) {
            videoViewPresenter = new ControlsPresenter();
        }
        if (null != videoView) {
            videoViewPresenter.setPlayer(player);
            videoViewPresenter.setView(videoView);
            videoViewPresenter.setViewOptions(getFullscreenStyle());
            videoViewPresenter.setFullscreenViewOptions(getWindowedStyle());
            videoViewPresenter.setWindowState(fullscreenController.getWindowState());
            videoViewPresenter.setFullscreenListener(fullscreenToggle);
            videoViewPresenter.onResult(player.getAdSchedule());
            videoViewPresenter.setClosedCaptionsListener(controllerListener);
            videoViewPresenter.updateClosedCaptions(showSeekBar, showVolumeControl);
            player.addMidRollListener((ResultCallback) videoViewPresenter);
        }
    }

    /**
     * Uses the same reinflation rule as inflateVideoView, keyed on currentAdViewLayout.
     */
    private void inflateAdView(PlaybackController player) {
        int layoutRes = getAdViewLayout();
        boolean reinflate = (layoutRes != currentAdViewLayout);

        if (!reinflate) {
            return;
        }

        currentAdViewLayout = layoutRes;

        // Let's clean up the views if needed
        if (null != adView && null != ((ViewGroup)adView).getParent()) {
            playbackViewContainer.removeView((View) adView);
        }

        // Create the ad view
        adView = (AdPlayerView) LayoutInflater.from(player.getActivity())
                .inflate(layoutRes, playbackViewContainer, false);
        // Index 0 places the ad view beneath everything already in the container.
        playbackViewContainer.addView((View) adView, 0);

        bindAdPresenter(player);
    }

    private void bindAdPresenter(PlaybackController player) {
        if (adPresenter == null) {
            adPresenter = new InfoPresenterImpl();
        }
        if (null != adView) {
            adPresenter.setPlayer(player);
            adPresenter.setView(adView);
            adPresenter.setWindowState(fullscreenController.getWindowState());
            adPresenter.setFullscreenListener(fullscreenToggle);
            adPresenter.setActivity(player.getActivity());
            adPresenter.setViewOptions(getAdOverlayStyle());
            adPresenter.setFullscreenViewOptions(getVideoOverlayStyle());
            adPresenter.setClosedCaptionsListener(controllerListener);
            adPresenter.updateClosedCaptions(showSeekBar, showVolumeControl);
        }
    }

    /**
     * Moves the player's listeners from the video presenter to the ad presenter, hides the
     * controls view and shows the ad view. If the playback surface has no parent, it is placed at
     * the bottom of the ad view's surface group.
     */
    private void prepareForAd(PlaybackController player) {
        inflateAdView(player);

        AppLog.debug(TAG, "prepare for ad");

        // adView is non-null here because inflateAdView always inflates on the first call, when
        // currentAdViewLayout is still 0.
        ViewGroup playbackSurface = adView.getPlaybackSurface();
        ViewGroup videoGroup = (ViewGroup) videoView;
        ViewGroup adGroup = (ViewGroup) adView;

        if (videoViewPresenter != null) {
            detachListeners(player, (PlaybackPresenter) videoViewPresenter);
        }

        attachListeners(player, (PlaybackPresenter) adPresenter);

        if (videoGroup != null) {
            videoGroup.setVisibility(View.INVISIBLE);
        }
        if (adGroup != null) {
            adGroup.setVisibility(View.VISIBLE);
        }

        // A surface still attached to the video view is not moved here; detachPlaybackSurface has
        // to free it first.
        if (null != playbackSurfaceView && null == playbackSurfaceView.getParent()) {
            playbackSurface.addView(playbackSurfaceView, 0);
        }

        adPresenter.updateTimeDisplay(0L, 0L);
    }

    /**
     * Mirror of prepareForAd with the roles swapped. A newly attached surface stays INVISIBLE
     * until hitTest fits it. The time display is seeded from the pending seek and the duration, so
     * a video resumed at 30000 of 120000 ms shows that at once.
     */
    private void prepareForVideo(PlaybackController player) {
        inflateVideoView(player);

        ViewGroup videoGroup = (ViewGroup) videoView;
        ViewGroup adGroup = (ViewGroup) adView;
        ViewGroup playbackSurface = videoView.getPlaybackSurface();

        if (adPresenter != null) {
            detachListeners(player, (PlaybackPresenter) adPresenter);
        }

        attachListeners(player, videoViewPresenter);

        if (adGroup != null) {
            adGroup.setVisibility(View.INVISIBLE);
        }
        if (videoGroup != null) {
            videoGroup.setVisibility(View.VISIBLE);
        }

        if (null != playbackSurfaceView) {
            if (null == playbackSurfaceView.getParent()) {
                AppLog.debug(TAG, "prepareForVideo - add playback surface to videoViewPlaybackSurface, position 0");
                playbackSurface.addView(playbackSurfaceView, 0);
                playbackSurfaceView.setVisibility(View.INVISIBLE);
            }
        }

        long position = player.getPendingSeekMs();
        long duration = player.getDurationMs();
        videoViewPresenter.updateTimeDisplay(position, duration);
    }

    void setShowSeekBar(boolean enabled) {
        showSeekBar = enabled;
        applyControlOptions();
    }

    void setShowVolumeControl(boolean enabled) {
        showVolumeControl = enabled;
        applyControlOptions();
    }

    /**
     * Applies the seek-bar and volume flags only to presenters that already have a view.
     * Presenters bound later pick the flags up in bindVideoPresenter or bindAdPresenter.
     */
    private void applyControlOptions() {
        // Once the inner controls has been initialized, we apply the option
        if (adPresenter != null) {
            View adPresenterView = (View) adPresenter.getView();
            if (adPresenterView != null) {
                adPresenter.updateClosedCaptions(showSeekBar, showVolumeControl);
            }
        }
        if (videoViewPresenter != null) {
            View videoViewPresenterView = (View) videoViewPresenter.getView();
            if (videoViewPresenterView != null) {
                videoViewPresenter.updateClosedCaptions(showSeekBar, showVolumeControl);
            }
        }
    }

    /**
     * When isAd is true but no ad presenter exists, the video presenter is reset instead.
     */
    void restartPlayback(boolean isAd) {
        if (isAd && adPresenter != null) {
            adPresenter.showLoading();
            adPresenter.updateTimeDisplay(0L, 0L);
        } else if (videoViewPresenter != null) {
            videoViewPresenter.showLoading();
            videoViewPresenter.updateTimeDisplay(0L, 0L);
        }
    }

    /**
     * Same fallthrough as restartPlayback: isAd with no ad presenter takes the video branch, which
     * also shows the COMPLETED overlay and leaves fullscreen.
     */
    void pausePlayback(boolean isAd) {
        if (isAd && adPresenter != null) {
            adPresenter.hideLoading();
        } else if (videoViewPresenter != null) {
            videoViewPresenter.hideLoading();

            showOverlay(ViewContext.COMPLETED);

            fullscreenController.exitFullscreen();
        }
    }

        void stopVideoPresenter() {
            if (null != videoViewPresenter) {
                videoViewPresenter.onViewReady();
            }
        }

    /**
     * Shows or hides the saved-state bitmap overlay.
     */
    void setBitmapShown(boolean shown) {
        // Hiding keeps the holder in the map, so showing it again needs no new addOverlay.
        if (shown) {
            showOverlay(ViewContext.SAVED_STATE);
        } else {
            pauseOverlay(ViewContext.SAVED_STATE);
        }
    }

    /**
     * A completed load hides the loading spinners; a failed one shows the error state.
     */
    void setLoadComplete(boolean complete) {
        // Hides the spinners on both presenters, so whichever of ad or video was loading is
        // covered.
        if (complete) {
            if (adPresenter != null) {
                adPresenter.hideLoading();
            }
            if (videoViewPresenter != null) {
                videoViewPresenter.hideLoading();
            }
        } else {
            showErrorState();
        }
    }

    void showErrorState() {
        // Every overlay is paused first, so ERROR is the only one this call starts.
        pauseOverlays();
        showOverlay(ViewContext.ERROR);
        fullscreenController.exitFullscreen();
    }

    void setAdData(String title, String url) {
        // adPresenter is dereferenced unchecked, here and in setAdUrl, so an ad must have been
        // prepared first.
        adPresenter.showMoreInfo(title, url);
    }

    void setAdUrl(String adUrl) {
        adPresenter.setAdSlug(adUrl);
    }

    /**
     * Re-runs the fit with the last stored ratio. Before any hitTest this passes 0 by 0;
     * updateAspectRatio then stores 16:9, but the fit itself still receives the zeros.
     */
    boolean hitTestAspect() {
        return hitTest(aspectWidth, aspectHeight);
    }

    /**
     * Fits the surface into the container for the given ratio, then asks every overlay holder to
     * fit. The result is true only if the surface and all overlays succeed, and &= still calls
     * each holder after a failure.
     */
    boolean hitTest(float width, float height) {
        updateAspectRatio(width, height);

        boolean result;
        result = LayoutUtils.fitViewToGroup(
                playbackViewContainer, playbackSurfaceView, width, height);

        if (result) {
            // This is where a surface left INVISIBLE by prepareForVideo becomes visible.
            playbackSurfaceView.setVisibility(View.VISIBLE);
        }

        for (ViewContext context : overlays.keySet()) {
            result &= overlays.get(context).hitTest(
                    playbackViewContainer, width, height);
        }
        return result;
    }

    /**
     * We handle the configuration change for the controls
     *
     * @param newConfig the new configuration of the device
     */
    void onConfigurationChanged(Configuration newConfig) {
        // A fresh one-shot listener refits the surface after the next layout pass, and the
        // controller applies the current window state again.
        bindLayoutListener();
        fullscreenController.reapplyWindowState();
    }

    /**
     * Each call registers a new GlobalLayoutRecalculator. Each one removes itself after its first
     * pass, so several bound before one pass each fire once. playbackViewContainer must be set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindLayoutListener() {
        playbackViewContainer
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutRecalculator(this));
    }

    private void updateAspectRatio(float width, float height) {
        // A zero means no ratio was given: for example, (0, 720) stores 16 by 720, and (0, 0)
        // stores 16 by 9.
        aspectWidth = (width == 0) ? 16 : width;
        aspectHeight = (height == 0) ? 9 : height;
    }

    private void attachListeners(PlaybackController player,
                                 PlaybackPresenter view) {
        // The null checks make this a no-op before a presenter exists; the presenter is registered
        // for player, event and ad callbacks.
        if (null != player && null != view) {
            player.addPlayerListener(view);
            player.addEventListener(view);
            player.addAdListener(view);
        }
    }

    private void detachListeners(PlaybackController player,
                                 PlaybackPresenter view) {
        // Removes the same three registrations that attachListeners adds, with the same null
        // tolerance.
        if (null != player && null != view) {
            player.removePlaybackListener(view);
            player.removeEventListener(view);
            player.removeAdListener(view);
        }
    }

    /**
     * Detaches both views and every overlay with layout animation switched off, so the removals
     * are not animated, then restores the previous flag. Presenters and the inflated layout ids
     * are left as they are.
     */
    void release() {
        // Store the old flag
        boolean oldValue = isLayoutTransitionEnabled();

        // Disable layout transition
        setLayoutTransitionEnabled(false);

        // Remove the video view
        ViewGroup videoGroup = (ViewGroup) videoView;
        if (videoGroup != null && null != playbackViewContainer) {
            playbackViewContainer.removeView(videoGroup);
        }
        // Remove the ad view
        ViewGroup adGroup = (ViewGroup) adView;
        if (adGroup != null && null != playbackViewContainer) {
            playbackViewContainer.removeView(adGroup);
        }

        removeOverlays();
        // Restore layout transition
        setLayoutTransitionEnabled(oldValue);
    }

    void enterFullscreen() {
        fullscreenController.enterFullscreen();
    }

    void exitFullscreen() {
        fullscreenController.exitFullscreen();
    }

    WindowState getWindowState() {
        return fullscreenController.getWindowState();
    }

    private void removeOverlays() {
        // Removes entries through the iterator so the map can shrink while it is walked; each
        // holder first takes its view out of its container.
        for (Iterator<Map.Entry<ViewContext, OverlayHolder>> iterator =
                     overlays.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ViewContext, OverlayHolder> entry = iterator.next();
            destroyOverlay(entry.getKey());
            AppLog.debug(TAG,
                    "Removing overlay with type " + entry.getKey());
            iterator.remove();
        }
    }

    private void destroyOverlay(ViewContext viewContext) {
        OverlayHolder holder = overlays.get(viewContext);

        if (null != holder) {
            holder.removeFromContainer();
        }
    }

    /**
     * Handles one context only; an unknown context is a no-op apart from the lookup.
     */
    void removeOverlay(ViewContext viewContext) {
        destroyOverlay(viewContext);
        OverlayHolder holder = overlays.remove(viewContext);

        if (null != holder) {
            AppLog.debug(TAG, "Removed overlay with type " + viewContext);
        }
    }

    /**
     * Starts the holder for this context if one exists, and shows the video view's controls
     * whether or not a holder was found.
     */
    void showOverlay(ViewContext viewContext) {
        showOverlayInternal(viewContext, false);
    }

    private void showOverlayInternal(ViewContext viewContext,
                                     boolean immediate) {
        AppLog.debug(TAG, "Show custom overlay with type: " + viewContext);

        OverlayHolder holder = overlays.get(viewContext);

        if (null != holder) {
            if (immediate) {
                holder.stop();
            } else {
                holder.start();
            }
        }

        if (videoView != null) {
            videoView.showControls();
        }
    }

    private boolean hasOverlay(ViewContext viewContext) {
        return null != overlays.get(viewContext);
    }

    /**
     * False both for an unknown context and for a holder that reports not visible.
     */
    boolean isOverlayShown(ViewContext viewContext) {
        boolean shown = false;

        OverlayHolder holder = overlays.get(viewContext);

        if (null != holder) {
            shown = holder.isVisible();
        }

        return shown;
    }


    void pauseOverlay(ViewContext viewContext) {
        pauseOrResumeOverlay(viewContext, false);
    }

    void resumeOverlay(ViewContext viewContext) {
        pauseOrResumeOverlay(viewContext, true);
    }

    private void pauseOrResumeOverlay(ViewContext viewContext, boolean resume) {
        OverlayHolder holder = overlays.get(viewContext);
        AppLog.debug(TAG, "Hide custom overlay with type " + viewContext);

        // A missing context is ignored for both pause and resume.
        if (null != holder) {
            if (resume) {
                holder.resume();
            } else {
                holder.pause();
            }
        }
    }

    /**
     * Releases the provider's resources but keeps the holder in the map; removeOverlay is the call
     * that drops it.
     */
    void resetOverlay(ViewContext viewContext) {
        OverlayHolder holder = overlays.get(viewContext);
        if (holder != null) {
            AppLog.debug(TAG,
                    "Resetting custom overlay with type " + viewContext);
            holder.getViewProvider().release();
        }
    }

    void pauseOverlays() {
        // These loops walk keySet directly; the per-context calls never add or remove entries, so
        // the iteration is not disturbed.
        for (ViewContext context : overlays.keySet()) {
            pauseOverlay(context);
        }
    }

    void resumeOverlays() {
        for (ViewContext context : overlays.keySet()) {
            resumeOverlay(context);
        }
    }

    void resetOverlays() {
        for (ViewContext context : overlays.keySet()) {
            resetOverlay(context);
        }
    }

    /**
     * Frees the surface from whichever group holds it, ad or video, so the next prepareForAd or
     * prepareForVideo can attach it. Layout animation is off only for this removal.
     */
    void detachPlaybackSurface() {
        // Store the old flag
        boolean oldValue = isLayoutTransitionEnabled();

        // Disable layout transition
        setLayoutTransitionEnabled(false);

        // Detach the playback surface
        ViewParent surfaceParent = (null == playbackSurfaceView)
                ? null : playbackSurfaceView.getParent();

        if (surfaceParent != null) {
            ((ViewGroup) surfaceParent).removeView(playbackSurfaceView);
        }

        // Restore layout transition
        setLayoutTransitionEnabled(oldValue);
    }

    ViewGroup getPlaybackContainer() {
        return playbackViewContainer;
    }

    /**
     * Stored for future binds, and pushed to a live presenter only when a video view exists, into
     * the same setViewOptions slot that bindVideoPresenter fills from this field.
     */
    void setFullscreenStyle(FullChromeOptions headerOptions) {
        this.fullscreenStyle = headerOptions;
        if (videoViewPresenter != null && videoView != null) {
            videoViewPresenter.setViewOptions(headerOptions);
        }
    }

    /**
     * Counterpart of setFullscreenStyle, feeding setFullscreenViewOptions.
     */
    void setWindowedStyle(FullChromeOptions headerOptions) {
        this.windowedStyle = headerOptions;
        if (videoViewPresenter != null && videoView != null) {
            videoViewPresenter.setFullscreenViewOptions(headerOptions);
        }
    }

    /**
     * Unbinding the old presenter first stops it from receiving player events. Passing null makes
     * bindVideoPresenter create a default ControlsPresenter.
     */
    void setVideoPresenter(PlaybackController player, ExtendedPresenter presenter) {
        unbindVideoPresenter(player);
        videoViewPresenter = presenter;
        bindVideoPresenter(player);
    }

    void addTransitionListener(WindowTransitionListener listener) {
        fullscreenController.addTransitionListener(listener);
    }

    void removeTransitionListener(WindowTransitionListener listener) {
        fullscreenController.removeTransitionListener(listener);
    }

    void setTransitionCallback(DialogListener callback) {
        fullscreenController.setTransitionCallback(callback);
    }

    /**
     * A new id takes effect at once only while the player has an activity to inflate from;
     * otherwise it waits for the next prepareForVideo. prepareForVideo calls inflateVideoView
     * again, but that call sees a matching id and returns early.
     */
    void setVideoViewLayout(int layoutRes, PlaybackController player) {
        if (videoViewLayoutRes != layoutRes) {
            videoViewLayoutRes = layoutRes;
            if (player.getActivity() != null) {
                inflateVideoView(player);
                prepareForVideo(player);
            }
        }
    }

    /**
     * Wires this manager's adapters into the fullscreen controller, starts in windowed mode and
     * applies the stored layout-transition flag to the new container. setFullscreenController must
     * have run first.
     */
    void setContainer(ViewGroup container) {
        this.playbackViewContainer = container;
        addTransitionListener(overlayListener);
        fullscreenController.setPlaybackConfig(surfaceListener);
        fullscreenController.setContainer(container);
        fullscreenController.setDialog(new FullscreenDialogFragment());
        fullscreenController.setLayoutConfig(layoutListener);
        fullscreenController.exitFullscreen();
        setLayoutTransitionEnabled(isLayoutTransitionEnabled());
    }

    void setPlaybackSurface(View view) {
        this.playbackSurfaceView = view;
    }

    void setLayoutTransition(LayoutTransition transition) {
        this.layoutTransition = transition;
    }

    boolean isLayoutTransitionEnabled() {
        return layoutTransitionEnabled;
    }

    /**
     * true installs the stored LayoutTransition, creating one on first use; false clears it.
     * Without a container, only the flag changes.
     */
    void setLayoutTransitionEnabled(boolean enabled) {
        this.layoutTransitionEnabled = enabled;
        if (playbackViewContainer != null) {
            playbackViewContainer.setLayoutTransition(
                    enabled
                            ? createLayoutTransition()
                            : null);
        }
    }

    void setFullscreenController(FullscreenController fullscreenController) {
        this.fullscreenController = fullscreenController;
    }

    void setCallback(ClosedCaptionsListener callback) {
        this.callback = callback;
    }

    void setPlaybackListener(ViewGroupListener listener) {
        this.playbackListener = listener;
    }

    private LayoutTransition createLayoutTransition() {
        if (layoutTransition == null) {
            setLayoutTransition(new LayoutTransition());
        }
        return layoutTransition;
    }

    private FullChromeOptions getFullscreenStyle() {
        return fullscreenStyle;
    }

    private ChromeOptions getAdOverlayStyle() {
        return adOverlayStyle;
    }

    private FullChromeOptions getWindowedStyle() {
        return windowedStyle;
    }

    private ChromeOptions getVideoOverlayStyle() {
        return videoOverlayStyle;
    }

    /**
     * A value of 0 or less, including the unset default 0, selects the bundled layout.
     */
    private int getVideoViewLayout() {
        return videoViewLayoutRes <= 0
                ? R.layout.lazy_video_view : videoViewLayoutRes;
    }

    /**
     * adViewLayoutRes is never assigned in this class, so the bundled ad layout is the one used.
     */
    private int getAdViewLayout() {
        return adViewLayoutRes <= 0
                ? R.layout.ad_view : adViewLayoutRes;
    }

    void addOverlay(Overlay viewProvider,
                    PlaybackController player) {
        // The provider receives its WeakPlayerHolder before its type is checked, so an unsupported
        // type already has it set when the exception is thrown.
        viewProvider.setCustomOverlayController(
                new WeakPlayerHolder(player));

        ViewContext context = null;
        if (viewProvider instanceof PlaybackOverlay) {
            context = ViewContext.PRE_PLAY;
        } else if (viewProvider instanceof CompletedOverlay) {
            context = ViewContext.COMPLETED;
        } else if (viewProvider instanceof LoadingOverlay) {
            // Loading overlays share the SAVED_STATE slot that setBitmapShown and createContainer
            // use.
            context = ViewContext.SAVED_STATE;
        } else if (viewProvider instanceof ErrorOverlay) {
            context = ViewContext.ERROR;
        }

        if (context != null) {
            OverlayHolder newHolder =
                    new OverlayHolder(context, viewProvider, this);
            OverlayHolder holder = overlays.get(context);
            boolean eq = false;
            if (holder != null) {
                eq = holder.equals(newHolder);
            }
            // A holder equal by OverlayHolder.equals is kept untouched. A different holder is
            // taken out of its container before the new one replaces it in the map.
            if (holder == null || !eq) {
                if (null != holder) {
                    holder.removeFromContainer();
                }

                overlays.put(context, newHolder);
            }
        } else {
            throw new RuntimeException("Custom overlay type not defined.");
        }
    }

    OverlayHolder getOverlay(ViewContext viewContext) {
        return overlays.get(viewContext);
    }

    void setOverlayMode(boolean visible) {
        // Every provider is notified, shown or not.
        for (OverlayHolder holder : overlays.values()) {
            holder.getViewProvider().onVisibilityChanged(visible);
        }
    }

    boolean isAdPlaying() {
        // Answers from the fullscreen controller's isShowing, and false before a controller is
        // set.
        return fullscreenController == null
                ? false : fullscreenController.isShowing();
    }

    /**
     * ContainerFactory hook that places an overlay view. SAVED_STATE goes into the video view, and
     * any other context is appended on top of the playback container. Returns null when the needed
     * parent does not exist yet.
     */
    @Override
    public ViewGroup createContainer(ViewContext viewContext,
                                     Overlay parent) {
        if (viewContext == ViewContext.SAVED_STATE) {
            // Saved-state overlay goes on the video view, below the playback surface
            if (null != videoView) {
                ViewGroup container = (ViewGroup) videoView;
                parent.inflate(container);

                // With the surface at index 0, the overlay is added at 0 and the surface shifts to
                // 1. If the surface is absent, indexOfChild gives -1, and addView with -1 appends
                // at the end.
                int surfaceIndex = container.indexOfChild(playbackSurfaceView);

                container.addView(parent.getView(), surfaceIndex);
                return (ViewGroup) container;
            }
        } else {
            if (null != playbackViewContainer) {
                parent.inflate(playbackViewContainer);
                playbackViewContainer.addView(parent.getView());
                return playbackViewContainer;
            }
        }

        return null;
    }
}
