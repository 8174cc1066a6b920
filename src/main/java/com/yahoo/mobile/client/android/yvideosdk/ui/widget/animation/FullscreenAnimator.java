package com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;

/**
 * Lays out and animates the fullscreen dialog's content between the windowed container's place
 * on screen and the whole screen below the status bar. prepare must run before applyMode and
 * animateTo.
 */
public class FullscreenAnimator {

    private static final long DURATION_MS = 300L;

    private Animator.AnimatorListener animatorListener;
    private SizeListener sizeListener;

    // windowed bounds on screen, and the fullscreen bounds
    private final int[] windowed = new int[4];
    private final int[] fullscreen = new int[4];

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    public void setSizeListener(SizeListener listener) {
        sizeListener = listener;
    }

    public void prepare(ViewGroup container, int screenWidth, int screenHeight, int statusBarHeight) {
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        windowed[0] = location[0];
        windowed[1] = location[1] - statusBarHeight;
        windowed[2] = container.getWidth();
        windowed[3] = container.getHeight();

        fullscreen[0] = 0;
        fullscreen[1] = 0;
        fullscreen[2] = screenWidth;
        fullscreen[3] = screenHeight - statusBarHeight;
    }

    /**
     * Places the content at once where the state puts it.
     */
    public void applyMode(ViewGroup content, WindowState state) {
        int[] target = WindowState.FULLSCREEN.equals(state) ? fullscreen : windowed;
        place(content, target[0], target[1], target[2], target[3]);
    }

    /**
     * Moves the content from where the other state puts it to where this state puts it.
     */
    public void animateTo(final ViewGroup content, WindowState state) {
        final int[] from = WindowState.FULLSCREEN.equals(state) ? windowed : fullscreen;
        final int[] to = WindowState.FULLSCREEN.equals(state) ? fullscreen : windowed;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                place(content,
                        (int) (from[0] + (to[0] - from[0]) * f),
                        (int) (from[1] + (to[1] - from[1]) * f),
                        (int) (from[2] + (to[2] - from[2]) * f),
                        (int) (from[3] + (to[3] - from[3]) * f));
            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    private void place(ViewGroup content, int x, int y, int width, int height) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            content.setLayoutParams(params);
        }
        content.setTranslationX(x);
        content.setTranslationY(y);

        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }
}
