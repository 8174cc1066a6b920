package com.yahoo.android.slideshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The panel over a slideshow photo that holds its caption. Touches on it stay on it, so they do
 * not page or toggle the panel.
 */
public class CaptionContainer extends RelativeLayout {

    public CaptionContainer(Context context) {
        super(context);
    }

    public CaptionContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
