package com.yahoo.doubleplay.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * {@code View.OnTouchListener} for the button in {@link GenericTitleMessageItemsDialogFragment}
 */
class ButtonTouchListener implements View.OnTouchListener {

    /** Dialog fragment that created the original buttons */
    final GenericTitleMessageItemsDialogFragment dialogFragment;

    /** Original button */
    final Button button;

    /**
     * Constructor.
     * @param dialogFragment Dialog fragment that created the button
     * @param button Button to receive touch events
     */
    ButtonTouchListener(GenericTitleMessageItemsDialogFragment dialogFragment, Button button) {
        this.dialogFragment = dialogFragment;
        this.button = button;
    }

    /**
     * Paints a pressed highlight while the finger is down or moving inside the button, and clears
     * it on leaving or lifting. Returns false so the button still gets the event and its click
     * fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Coordinates are relative to the button and the bounds are exclusive, so a move
            // exactly on an edge clears the highlight. A colour of 0 is fully transparent.
            if (x > 0 && x < button.getWidth() &&  y > 0 && y < button.getHeight()) {
                button.setBackgroundColor(Color.argb(255, 233, 232, 239));
            } else {
                button.setBackgroundColor(0);
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            button.setBackgroundColor(Color.argb(255, 233, 232, 239));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            button.setBackgroundColor(0);
        }
        return false;
    }
}
