/*
 * Runs one-shot property animations on views: alpha fades and a horizontal shake. Fades that end
 * hidden attach a listener that sets the view GONE. The shake attaches a listener that clears its
 * translation, so the view finishes back in place.
 */
package com.yahoo.android.cards.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CardAnimations {

    public static void fadeIn(View target, int duration) {
        // Alpha is set to 0 and the view made visible before the start, so it never shows at full
        // opacity before the fade begins.
        target.setAlpha(0.0f);
        target.setVisibility(View.VISIBLE);
        ObjectAnimator fadeInAni = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        fadeInAni.setDuration(duration);
        fadeInAni.setRepeatCount(0);
        fadeInAni.start();
    }
    
    public static void fadeOutWithListener(View target, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator fadeOutAni = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f);
        fadeOutAni.setDuration(duration);
        fadeOutAni.setRepeatCount(0);
        // The wrapper hides the view first and then forwards every callback to the caller's
        // listener.
        fadeOutAni.addListener(new VisibilityAnimatorListener(listener, target));
        fadeOutAni.start();
    }

    public static void fadeOut(View target, int duration) {
        ObjectAnimator fadeOutAni = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.0f);
        fadeOutAni.setDuration(duration);
        fadeOutAni.setRepeatCount(0);
        fadeOutAni.addListener(new HideViewListener(target));
        fadeOutAni.start();
    }

    public static void crossFade(View fadeInView, View fadeOutView, int duration) {
        // Both animations start at once with the same duration, so the two views swap over one
        // interval.
        fadeOut(fadeOutView, duration);
        fadeIn(fadeInView, duration);        
    }

    public static void shake(View target) {
        // REVERSE with 5 repeats gives 6 passes of 70 ms, about 420 ms. The last pass runs from 10
        // to -10, so the view would stop 10 pixels left without the reset listener.
        ObjectAnimator shakeAnimX = ObjectAnimator.ofFloat(target, "translationX", -10.0f, 10.0f);
        shakeAnimX.setRepeatCount(5);
        shakeAnimX.setDuration(70);
        shakeAnimX.setInterpolator(new LinearInterpolator());
        shakeAnimX.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimX.addListener(new ResetTranslationListener(target));
        shakeAnimX.start();
    }
}
