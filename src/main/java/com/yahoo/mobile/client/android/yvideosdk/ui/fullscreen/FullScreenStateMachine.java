/*
 * Tracks the fullscreen dialog through its show, animate and dismiss steps, and tells the
 * controller when to attach the dialog, move the contents, animate and dismiss. Two states are
 * kept: windowState is the target the caller last asked for and is updated at once by each
 * request, while dialogState is how far the dialog has actually got. Requests start a transition
 * only from a stable or animating state. The dialog, animation and dismiss callbacks then advance
 * dialogState, and at each step a mismatch with windowState turns the transition round.
 * setController must be called before any request or event reaches the controller.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.share.logging.AppLog;

class FullScreenStateMachine {

    public static final String TAG = FullScreenStateMachine.class.getSimpleName();

    private FullscreenController controller;
    private DialogState dialogState = DialogState.WINDOWED;
    private WindowState windowState = WindowState.WINDOWED;

    /**
     * Syncs both states directly without any controller callback; any value other than WINDOWED
     * maps to the FULLSCREEN step.
     */
    void setWindowState(WindowState windowState) {
        if (windowState.equals(WindowState.WINDOWED)) {
            dialogState = DialogState.WINDOWED;
        } else {
            dialogState = DialogState.FULLSCREEN;
        }
        this.windowState = windowState;
    }

    void setController(FullscreenController player) {
        controller = player;
    }

    public WindowState getWindowState() {
        return windowState;
    }

    /** Whether the fullscreen dialog is being dismissed */
    public boolean isDismissingDialog() {
        return dialogState.equals(DialogState.DISMISSING_DIALOG);
    }

    /**
     * Returns false only when already windowed. Otherwise it returns true, even when nothing
     * starts now (dialog showing or dismissing, or already animating to windowed), because the
     * next event picks up the new target.
     */
    boolean requestWindowed() {
        boolean queued = true;
        AppLog.verbose(TAG, "requested transition to windowed");
        // Set before the switch so that a pending dialog or animation event sees the new target.
        windowState = WindowState.WINDOWED;
        switch (dialogState) {
            case WINDOWED:
                queued = false;
                break;
            case FULLSCREEN:
                controller.onTransitionStarted(WindowState.WINDOWED); // starting transition to windowed
                goToState(DialogState.ANIMATING_TO_WINDOWED);
                break;
            case ANIMATING_TO_FULLSCREEN: // transition interruption
                // Ends the interrupted fullscreen transition before starting the windowed one, so
                // listeners see each start matched by an end.
                controller.onTransitionEnded(WindowState.FULLSCREEN); // unexpectedly ending transition to fullscreen
                controller.onTransitionStarted(WindowState.WINDOWED); // starting unexpected transition to windowed
                goToState(DialogState.ANIMATING_TO_WINDOWED);
                break;
            default:
                break;
        }
        return queued;
    }

    /**
     * Mirror of requestWindowed: returns false only when already fullscreen.
     */
    boolean requestFullScreen() {
        boolean queued = true;
        AppLog.verbose(TAG, "requested transition to fullscreen");
        windowState = WindowState.FULLSCREEN;
        switch (dialogState) {
            case FULLSCREEN:
                queued = false;
                break;
            case WINDOWED:
                controller.onTransitionStarted(WindowState.FULLSCREEN); // starting transition to fullscreen
                // From windowed the dialog is attached first; the contents move only once it has
                // been shown.
                goToState(DialogState.SHOWING_DIALOG);
                break;
            case ANIMATING_TO_WINDOWED: // transition interruption
                controller.onTransitionEnded(WindowState.WINDOWED); // unexpectedly ending transition to windowed
                controller.onTransitionStarted(WindowState.FULLSCREEN); // starting unexpected transition to fullscreen
                goToState(DialogState.ANIMATING_TO_FULLSCREEN);
                break;
            default:
                break;
        }
        return queued;
    }

    /**
     * Animation ends in any other step are ignored, so a stray end cannot skip the dialog show or
     * dismiss.
     */
    void onAnimationEnded() {
        switch (dialogState) {
            case ANIMATING_TO_FULLSCREEN:
                handleTransition(TransitionEvent.ANIMATING_TO_FULLSCREEN_ENDED);
                break;
            case ANIMATING_TO_WINDOWED:
                handleTransition(TransitionEvent.ANIMATING_TO_WINDOWED_ENDED);
                break;
            default:
                break;
        }
    }

    void onFullScreenDialogShown() {
        handleTransition(TransitionEvent.FULLSCREEN_SHOWN_DIALOG);
    }

    void onDialogDismissed() {
        handleTransition(TransitionEvent.DISMISSED_DIALOG);
    }

    /**
     * Each event checks windowState: if the target flipped while the step ran, the interrupted
     * transition is ended and the reverse one started. Example: fullscreen is requested from
     * windowed, then windowed is requested while the dialog shows. FULLSCREEN_SHOWN_DIALOG ends
     * the fullscreen transition, starts the windowed one and dismisses the dialog, and
     * DISMISSED_DIALOG then reaches WINDOWED and ends it.
     */
    private void handleTransition(TransitionEvent event){
        AppLog.verbose(TAG, "transition event " + event);
        switch (event) {
            case FULLSCREEN_SHOWN_DIALOG:
                if (windowState == WindowState.WINDOWED) { // interrupted transition to fullscreen
                    controller.onTransitionEnded(WindowState.FULLSCREEN); // unexpectedly ending transition to fullscreen
                    controller.onTransitionStarted(WindowState.WINDOWED); // starting unexpected transition to windowed
                    goToState(DialogState.DISMISSING_DIALOG);
                } else { // standard transition to fullscreen
                    // Contents move into the shown dialog before the animation to fullscreen
                    // begins.
                    controller.moveContentsToFullscreen();
                    goToState(DialogState.ANIMATING_TO_FULLSCREEN);
                }
                break;
            case ANIMATING_TO_FULLSCREEN_ENDED:
                if (windowState == WindowState.WINDOWED) { // interrupted transition to fullscreen
                    controller.onTransitionEnded(WindowState.FULLSCREEN); // unexpectedly ending transition to fullscreen
                    controller.onTransitionStarted(WindowState.WINDOWED); // starting unexpected transition to windowed
                    goToState(DialogState.ANIMATING_TO_WINDOWED);
                } else {
                    goToState(DialogState.FULLSCREEN);
                }
                break;
            case ANIMATING_TO_WINDOWED_ENDED:
                if (windowState == WindowState.FULLSCREEN) { // interrupted transition to windowed
                    controller.onTransitionEnded(WindowState.WINDOWED); // unexpectedly ending transition to windowed
                    controller.onTransitionStarted(WindowState.FULLSCREEN); // starting unexpected transition to fullscreen
                    goToState(DialogState.ANIMATING_TO_FULLSCREEN);
                } else { // standard transition to windowed
                    // Contents move back to the window before the dialog is dismissed.
                    controller.moveContentsToWindowed();
                    goToState(DialogState.DISMISSING_DIALOG);
                }
                break;
            case DISMISSED_DIALOG:
                if (windowState == WindowState.FULLSCREEN) { // interrupted transition to windowed
                    controller.onTransitionEnded(WindowState.WINDOWED); // unexpectedly ending transition to windowed
                    controller.onTransitionStarted(WindowState.FULLSCREEN); // starting unexpected transition to fullscreen
                    goToState(DialogState.SHOWING_DIALOG);
                } else {
                    goToState(DialogState.WINDOWED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * dialogState is assigned before the callback, so a callback that calls back into this machine
     * sees the new step.
     */
    private void goToState(DialogState state){
        AppLog.verbose(TAG, "go to " + state);
        this.dialogState = state;
        switch (state) {
            case ANIMATING_TO_FULLSCREEN:
                controller.onWindowStateSelected(WindowState.FULLSCREEN);
                break;
            case ANIMATING_TO_WINDOWED:
                controller.onWindowStateSelected(WindowState.WINDOWED);
                break;
            case SHOWING_DIALOG:
                controller.attachDialog();
                break;
            case DISMISSING_DIALOG:
                controller.dismissDialog();
                break;
            // Reaching a stable step ends the transition that was started on the controller.
            case FULLSCREEN:
                controller.onTransitionEnded(WindowState.FULLSCREEN); // ended transition to fullscreen
                break;
            case WINDOWED:
                controller.onTransitionEnded(WindowState.WINDOWED); // ended transition to windowed
                break;
            default:
                break;
        }
    }


}
