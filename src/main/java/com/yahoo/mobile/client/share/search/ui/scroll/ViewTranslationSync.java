package com.yahoo.mobile.client.share.search.ui.scroll;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.View;

/**
 * A synchronizer {@link ScrollCallback} for animating and linking {@link View}
 * translations in response to a {@link ScrollSource}.
 *
 */
public class ViewTranslationSync implements ScrollCallback {
    
    /**
     * Both views must be set before enabling. The scroll callbacks use them without null checks.
     */
    private View bottomView;
    private View topView;
    private ScrollSource scrollSource;
    /**
     * The y value of the previous event. Translations use the difference from it, not the absolute
     * position.
     */
    private int lastScrollY;
    /**
     * False by default. Every callback does nothing until setEnabled(true).
     */
    private boolean enabled;
    
    @Override
    public void onScrollStart(ScrollSource source, int x, int y) {
        if (enabled) {
            lastScrollY = y;
        }
    }

    @Override
    public void onScrollChanged(ScrollSource source, int x, int y) {
        if (enabled) {
            // Translate any views if they exist
            int dy = y - lastScrollY;
            lastScrollY = y;

            float h1 = bottomView.getHeight();
            float h2 = topView.getHeight();
            // Each view moves in proportion to its share of the mean height, so both views hide
            // over the same scroll distance. For example, with heights 100 and 50, length is 75,
            // and dy 15 moves the bottom view by 20 and the top view by -10.
            float length = (h1 + h2) / 2;
            
            translateView(bottomView, h1 / length * dy, true);
            translateView(topView, -dy * (h2 / length), false);
        }
    }
    
    @Override
    public void onScrollStop(ScrollSource source, int x, int y, float vr) {
        if (enabled) {
            snapView(bottomView);
            snapView(topView);
        }
    }

    public View getTopView() {
        return topView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    /**
     * Shift the positioning of a view to give the illusion of shuffling elements.
     * TODO Use view.scrollBy() for versions < 11
     * 
     * @param view The view to translate
     * @param delta The change in vertical translation
     * @param fromTop Whether the translation is clamped between 0 and the view height
     * (otherwise between minus the view height and 0)
     */
    @SuppressLint("NewApi")
    public static void translateView(View view, float delta, boolean fromTop) {
        if (delta != 0) {
            float translateY = view.getTranslationY();

            float destTranslateY = translateY;
            destTranslateY += delta;

            if (fromTop) {
                // The range 0 to height goes from fully shown to pushed fully down.
                destTranslateY = Math.min(Math.max(0, destTranslateY), view.getHeight());
            } else {
                // The range -height to 0 goes from pushed fully up to fully shown.
                destTranslateY = Math.max(Math.min(0, destTranslateY), -view.getHeight());
            }

            if (destTranslateY != translateY) {
                view.setTranslationY(destTranslateY);
            }
        }
    }
    
    @SuppressLint("NewApi")
    private void snapView(View view) {
        float current = view.getTranslationY();
        float factor = view.getHeight();
        
        // Rounds to the nearest resting position, 0 or plus or minus the height. For example, with
        // height 100, a translation of 60 snaps to 100 and 40 snaps to 0.
        float nearest = Math.round(current / factor) * view.getHeight();
        // At scroll position 0 the views always snap back to fully shown.
        float target = this.lastScrollY == 0 ? 0 : nearest;
        animateTranslation(view, target);
    }
    
    @TargetApi(11)
    private void animateTranslation(View view, float target) {
        float current = view.getTranslationY();
        if (current != target) {
            // A move across the full height takes 500 ms. For example, 40 px of a 100 px view
            // takes 200 ms.
            long time = (long) (500 * Math.abs(current - target) / view.getHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[] {current, target});
            animator.setDuration(time);
            animator.start();
        }
    }

    /**
     * scrollSource must be non-null; it is dereferenced right away.
     */
    public void setScrollSource(ScrollSource scrollSource) {
        this.scrollSource = scrollSource;

        // If the new scroll source report no scrolling, reset any animations
        if (!scrollSource.isScrollable() || scrollSource.getScrollY() == 0) {
            resetPositions();
        }
    }

    /**
     * Animate the positions of linked views back to their resting layout locations. 
     */
    public void resetPositions() {
        animateTranslation(bottomView, 0);
        animateTranslation(topView, 0);
    }

    /**
     * Enable or disable dispatching animations in response to scroll callback.
     * TODO - scroll callback should be unplugged
     * @param b Whether animations are enabled
     */
    public void setEnabled(boolean b) {
        this.enabled = b;
    }
}
