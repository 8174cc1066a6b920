package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * The flight card's plane icon (its src drawable), drawn square in iconBounds; FlightViewAnimator
 * slides it from the left edge to the centre, then runs animationEndAction.
 */
public class AnimatedFlightView extends View {
    final Rect iconBounds = new Rect();
    Animation slideAnimation;
    Runnable animationEndAction;
    private final Drawable icon;

    public AnimatedFlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        icon = a.getDrawable(0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        iconBounds.set(0, 0, h, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(iconBounds);
            icon.draw(canvas);
        }
    }
}
