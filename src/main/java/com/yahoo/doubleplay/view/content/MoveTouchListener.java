/*
 * Touch handler that consumes only move events, so the view's own touch handling never sees them
 * while taps and other actions pass through.
 */
package com.yahoo.doubleplay.view.content;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {

    final MagazineArticleView view;

    MoveTouchListener(MagazineArticleView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
