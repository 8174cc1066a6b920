/*
 * Shows and hides an overlay by animating its view's alpha with one shared ObjectAnimator. If the
 * overlay has no view yet, showing posts the container task to build it, and hiding only cancels
 * that pending post. Each fade cancels the running animation and resets target, property, duration
 * and listeners, so the most recent call wins.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

public class OverlayPresenter
{
    private final Handler handler;
    private final Runnable containerTask;
    private final Overlay overlay;
    private final ObjectAnimator animator;

    OverlayPresenter(ContainerFactory containerFactory, Overlay overlay, ViewContext viewContext) {
        // The no-argument Handler binds to the calling thread's Looper, so the container task runs
        // on that thread.
        this(overlay, new Handler(), new ObjectAnimator(), new OverlayContainerTask(containerFactory, overlay, viewContext));
    }

    OverlayPresenter(Overlay overlay, Handler handler, ObjectAnimator animator,
                               Runnable containerTask) {
        this.handler = handler;
        this.containerTask = containerTask;
        this.overlay = overlay;
        this.animator = animator;
    }

    public void show() {
        fadeIn(0);
    }

    void showWithDelay() {
        fadeIn(500);
    }

    private void fadeIn(int duration){
        final View view = overlay.getView();
        if (view == null) {
            // not inflated yet, let the container task create it
            handler.removeCallbacks(containerTask);
            handler.post(containerTask);
        } else {
            // Cancel comes before VISIBLE on purpose: cancelling a running fade-out still fires
            // its OverlayHideListener's onAnimationEnd, which sets INVISIBLE, so the view must be
            // made visible again afterwards.
            animator.cancel();
            view.setVisibility(View.VISIBLE);
            animator.setTarget(view);
            animator.setPropertyName("alpha");
            animator.setDuration(duration);
            animator.removeAllListeners();
            // Starting from the current alpha lets an interrupted fade continue without a jump;
            // with duration 0, as in show, the view goes straight to 1.
            animator.setFloatValues(view.getAlpha(), 1.0f);
            animator.start();
        }
    }

    void hide() {
        fadeOut(0);
    }

    void hideWithDelay() {
        fadeOut(500);
    }

    private void fadeOut(int duration){
        // Cancelling the pending container task keeps an overlay that has not been built yet from
        // appearing after a hide.
        handler.removeCallbacks(containerTask);
        final View view = overlay.getView();
        if (view != null) {
            animator.cancel();
            animator.setTarget(view);
            animator.setPropertyName("alpha");
            animator.setDuration(duration);
            animator.setFloatValues(view.getAlpha(), 0.0f);
            animator.removeAllListeners();
            animator.addListener(new OverlayHideListener(this, view));
            animator.start();
        }
    }

}
