/*
 * Touch listener that counts scroll gestures while the feedback prompt is visible and fades the
 * prompt out after two. It keeps its gesture state in the fragment's hasPendingLoad and
 * pendingPosition fields.
 */
package com.yahoo.doubleplay.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.yahoo.doubleplay.DoublePlay;

/**
 * Scroll listener.
 */
class ScrollTouchListener implements View.OnTouchListener {
    final DoublePlayFragment fragment;

    ScrollTouchListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hide the feedback prompt after two scroll gestures
        if (DoublePlay.getInstance().isFeedbackEnabled() && fragment.feedbackView != null && fragment.feedbackView.isNotificationVisible()) {
            // A down event arms the flag, and the first move after it counts one gesture, so
            // further moves in the same gesture add nothing. For example, down, move, move, down,
            // move gives pendingPosition 2.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                fragment.hasPendingLoad = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && fragment.hasPendingLoad) {
                fragment.hasPendingLoad = false;
                fragment.pendingPosition++;
            }

            if(  fragment.pendingPosition >= 2 ) {
                fragment.feedbackView.fadeOut();
            }
        }
        // Returning false leaves the event for the list, so scrolling still works.
        return false;
    }

}
