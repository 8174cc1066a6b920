/*
 * Moves playback between its inline container and a fullscreen dialog fragment, with animation.
 * enterFullscreen and exitFullscreen record tracking and the accessibility mode on the container,
 * then hand the request to a FullScreenStateMachine that was given this controller through
 * setController. The package-private steps (attaching the dialog, moving child views, selecting
 * and animating a state, dismissing, and the transition start and end hooks) are there for the
 * other classes of this package. Dialog lifecycle events reach the state machine through
 * FullscreenDialogCallbacks. After construction, windowState changes only in onTransitionEnded.
 * transitionCallback is used without a null check in the transition hooks, so it must be set
 * before a transition runs.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.animation.Animator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackController;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ViewGroupListener;
import com.yahoo.mobile.client.android.yvideosdk.layout.LayoutUtils;
import com.yahoo.mobile.client.android.yvideosdk.layout.ScreenUtils;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.AccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.accessibility.DefaultAccessibilityActions;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.FullscreenDialogFragment;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.FullscreenDialogListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation.FullscreenAnimator;
import com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation.SizeListener;
import com.yahoo.mobile.client.share.logging.AppLog;

import java.util.HashSet;

/**
 * FullscreenController is responsible for managing modal playback.
 */
public class FullscreenController {

    /**
     * Log tag shared with the dialog listeners in this package.
     */
    static final String TAG = FullscreenController.class.getSimpleName();

    /**
     * Package-visible so ControlsToggleListener can pass dialog focus changes to it.
     */
    final PlaybackController player;

    private ViewGroup container;

    /**
     * Last completed window state; it starts as the constructor's play mode and is what
     * reapplyWindowState restores.
     */
    private WindowState windowState;
    private FullscreenAnimator layoutTransitioner;
    private ViewGroupListener playbackConfig;
    private final AccessibilityActions viewMover;
    /**
     * Set through setDialog; package-visible so FullscreenDialogCallbacks can reach the underlying
     * dialog and install the back key listener.
     */
    FullscreenDialogFragment dialog;
    /**
     * Package-visible so DialogKeyListener and FullscreenDialogCallbacks can forward back presses
     * and dialog lifecycle events to it.
     */
    FullScreenStateMachine stateController;
    private DialogListener transitionCallback;

    /**
     * A set, so adding the same listener twice registers it once; the order in which listeners are
     * called is not defined.
     */
    private HashSet<WindowTransitionListener> listeners =
            new HashSet<>();

    private FullscreenDialogListener dialogCallbacks = new FullscreenDialogCallbacks(this);

    private Animator.AnimatorListener animatorListener = new TransitionAnimatorListener(this);

    FullscreenController(PlaybackController player,
                         WindowState playMode,
                         FullscreenAnimator layoutTransitioner,
                         AccessibilityActions viewMover,
                         FullScreenStateMachine stateController) {
        this.windowState = playMode;
        this.player = player;
        this.stateController = stateController;
        // The state machine gets this controller and the initial state before anything else, and
        // the animator is given this controller's animator listener.
        stateController.setController(this);
        stateController.setWindowState(windowState);
        this.viewMover = viewMover;

        this.layoutTransitioner = layoutTransitioner;
        this.layoutTransitioner.setAnimatorListener(animatorListener);
    }

    /**
     * Constructor.
     * @param player The player manager.
     */
    public FullscreenController(PlaybackController player) {
        this(player, WindowState.WINDOWED);
    }

    /**
     * Constructor.
     * @param player the player controller
     * @param playMode the initial window state
     */
    FullscreenController(PlaybackController player, WindowState playMode) {
        this(player,
                playMode,
                new FullscreenAnimator(),
                new DefaultAccessibilityActions(),
                new FullScreenStateMachine());
    }

    /**
     * Swaps PlaybackView into a FullscreenDialogFragment.
     */
    public void enterFullscreen() {
        transitionTo(WindowState.FULLSCREEN);
    }

    /**
     * Takes PlaybackView out of FullscreenDialogFragment and returns it to original position.
     */
    public void exitFullscreen() {
        transitionTo(WindowState.WINDOWED);
    }

    /**
     * @return the current window state.
     */
    public WindowState getWindowState() {
        return windowState;
    }

    public boolean isShowing() {
        // Also counts as showing while the state machine reports the dialog is being dismissed;
        // the dialog must already be set.
        return (dialog.isAdded() && dialog.isVisible()) || stateController.isDismissingDialog();
    }

    /**
     * Set configuration class to resize playback view.
     * @param layoutConfig resize callback methods
     */
    public void setLayoutConfig(SizeListener layoutConfig) {
        layoutTransitioner.setSizeListener(layoutConfig);
    }

    /**
     * Set configuration class to rearrange child views.
     * @param playbackConfig listener used when child views are moved
     */
    public void setPlaybackConfig(ViewGroupListener playbackConfig) {
        this.playbackConfig = playbackConfig;
    }

    /**
     * @param callback the transition callback
     */
    public void setTransitionCallback(DialogListener callback) {
        transitionCallback = callback;
    }

    /**
     * @param listener the listener
     */
    public void addTransitionListener(WindowTransitionListener listener) {
        listeners.add(listener);
    }

    /**
     * @param listener the listener
     */
    public void removeTransitionListener(WindowTransitionListener listener) {
        listeners.remove(listener);
    }

    /**
     * @param container the windowed view;
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * @param dialog the fullscreen dialog fragment
     */
    public void setDialog(FullscreenDialogFragment dialog) {
        this.dialog = dialog;
        dialog.setListener(dialogCallbacks);
        dialog.setFocusListener(new ControlsToggleListener(this));
    }

    private void transitionTo(WindowState targetState) {

        // A request for the state the state machine already has does nothing, so no tracking event
        // fires; otherwise tracking and the accessibility mode are updated before the state
        // machine is asked.
        if (targetState.equals(stateController.getWindowState())) {
            // do nothing! we're already there!
        } else {
            prepareWindowState(targetState);

            if (targetState.equals(WindowState.FULLSCREEN)) {
                stateController.requestFullScreen();
            } else {
                stateController.requestWindowed();
            }
        }
    }

    private void prepareWindowState(WindowState targetState) {
        // Each direction fires its own tracking call and changes how the container is described
        // for accessibility.
        if (targetState.equals(WindowState.FULLSCREEN)) {
            // Entering and leaving fullscreen are each tracked as a display mode toggle.
            player.trackFullscreen();
            viewMover.describeFullscreenMode(container);
        } else if (targetState.equals(WindowState.WINDOWED)) {
            player.trackWindowed();
            viewMover.describeWindowedMode(container);
        }
    }

    void onWindowStateSelected(WindowState targetState) {
        // The last completed layout is restored first, then the dialog's content is animated
        // toward the target state.
        reapplyWindowState();
        layoutTransitioner.animateTo(dialog.getContentContainer(), targetState);
    }

    void onTransitionStarted(WindowState targetState) {
        AppLog.debug(TAG, "transition started " + targetState);
        transitionCallback.onShow();

        for (WindowTransitionListener l : listeners) {
            l.onTransitionStarted(targetState);
        }
    }

    void onTransitionEnded(WindowState resultState) {
        AppLog.debug(TAG, "transition ended " + resultState);
        // Listeners see the updated windowState before the transition callback's onHide runs.
        windowState = resultState;

        for (WindowTransitionListener l : listeners) {
            l.onTransitionEnded(resultState);
        }

        transitionCallback.onHide();
    }

    void attachDialog() {
        // Without an Activity nothing is attached. The dialog is added under the tag fullscreen
        // and the transaction runs at once, so the fragment is in place when this returns;
        // allowing state loss keeps the commit from throwing after the Activity has saved its
        // state.
        Activity activity = player.getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(dialog, "fullscreen").commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    void moveContentsToFullscreen() {
        AppLog.debug(TAG, "move contents to fullscreen");
        // Child views move from the inline container into the dialog's content container, with
        // playbackConfig passed to LayoutUtils for the move.
        LayoutUtils.moveChildren(container, dialog.getContentContainer(), playbackConfig);
    }

    void moveContentsToWindowed() {
        AppLog.debug(TAG, "move contents to windowed");
        LayoutUtils.moveChildren(dialog.getContentContainer(), container, playbackConfig);
    }

    void dismissDialog() {
        // Skipped when the dialog is not added, so a second call does nothing.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Installed on the shown dialog by FullscreenDialogCallbacks.onShown.
     */
    DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    public void reapplyWindowState() {
        applyWindowState(windowState);
    }

    public void applyWindowState(WindowState targetState) {
        // Does nothing until both the container and the dialog's content container exist; the
        // animator is sized from screen width, screen height and status bar height before the mode
        // is applied.
        if (container != null && dialog.getContentContainer() != null) {
            @SuppressWarnings("deprecation")
            Activity a = player.getActivity();
            Point size = ScreenUtils.getScreenSize(a);
            int screenWidth = size.x;
            int screenHeight = size.y;
            int statusBarHeight = ScreenUtils.getStatusBarHeight(a);

            layoutTransitioner.prepare(container, screenWidth, screenHeight, statusBarHeight);
            layoutTransitioner.applyMode(dialog.getContentContainer(), targetState);
        }
    }
}
