/*
 * Static helpers used by ad views: converting dp to pixels, editing one margin, playing flip or
 * fade transitions, building a crossfade animator with an end callback, and reading screen, status
 * bar, touch and action bar sizes. None of them keeps state.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.yahoo.mobile.client.share.android.ads.resources.ResAnim;
import com.yahoo.mobile.client.share.android.ads.resources.ResBool;

public class AdsUtils {

    public static int dpToPx(Context context, int dp) {
        // The result is truncated: 12 dp at density 2.0 gives 24 px, and 5 dp at density 1.5 gives
        // 7.5, stored as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Side codes are 0 left, 1 top, 2 right and 3 bottom; other codes and params without margins
     * are ignored. No layout is requested here, so callers such as ViewValueEvaluator do that.
     */
    public static void setMargin(View view, int side, int value) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        switch(side) {
            case 0:
                params.leftMargin = value;
                break;
            case 1:
                params.topMargin = value;
                break;
            case 2:
                params.rightMargin = value;
                break;
            case 3:
                params.bottomMargin = value;
                break;
            default:
                break;
        }
    }

    public static void playTransition(View view, int type, boolean visible, int duration) {
        Animation animation;
        int animationId = 0;

        // Type 2 picks a vertical flip and type 1 a fade, with the visible flag choosing the
        // direction; any other type leaves animationId at 0, so nothing plays.
        switch (type) {
            case 2:
                if (duration == 0) {
                    // zero duration: switch immediately
                    if (visible) {
                        animationId = ResAnim.immediate_vertically_inverted;
                    } else {
                        animationId = ResAnim.immediate_normal;
                    }
                } else {
                    if (visible) {
                        animationId = ResAnim.flip_vertical;
                    } else {
                        animationId = ResAnim.flip_vertical_reverse;
                    }
                }
                break;
            case 1:
                if (visible) {
                    animationId = ResAnim.fade_reveal;
                } else {
                    animationId = ResAnim.fade_conceal;
                }
                break;
            default:
                break;
        }

        if (animationId != 0) {
            animation = AnimationUtils.loadAnimation(view.getContext(), animationId);
            // -1 keeps the duration defined by the animation resource
            if (duration != -1) {
                animation.setDuration(duration);
            }
            view.startAnimation(animation);
        }
    }

    public static com.nineoldandroids.animation.AnimatorSet createCrossfadeAnimator(Context context, View view, final FinishCallback callback) {
        final com.nineoldandroids.animation.AnimatorSet animator =
                (com.nineoldandroids.animation.AnimatorSet) com.nineoldandroids.animation.AnimatorInflater.loadAnimator(context, ResBool.expandable_fake_crossfade);
        animator.setTarget(view);
        // The callback is tied to the first child animation only, so the animator resource must
        // contain at least one child.
        animator.getChildAnimations().get(0).addListener(new ExpandAnimatorListener(callback));
        return animator;
    }

    public static int getContentHeight(Context ctx) {
        int statusBarHeight = getStatusBarHeight(ctx);
        int screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;

        // Example: a 1920 px screen with a 63 px status bar gives 1857; the action bar is not
        // subtracted.
        return screenHeight - statusBarHeight;
    }

    public static int getStatusBarHeight(Context ctx) {
        int result = 0;

        // The platform dimension is looked up by name; when it is not found the id is 0 and the
        // height stays 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ctx.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static float getDensity(Context ctx) {
        return ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Get minimum touch size based on System's density
     */
    public static int getMinTouchSize(Context ctx) {
        // Example: density 1.5 gives 72 px and density 2.0 gives 96 px, after truncation.
        return (int) (48 * getDensity(ctx));
    }

    public static int getActionBarHeight(Context ctx) {
        int actionBarHeight;
        // From Honeycomb on, the theme's action bar size is read, falling back to 0 if the theme
        // lacks it; older releases use the minimum touch size instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedArray tv = ctx.getTheme().obtainStyledAttributes(new int [] {android.R.attr.actionBarSize});
            actionBarHeight = (int) tv.getDimension(0, 0);
            tv.recycle();
        } else {
            actionBarHeight = getMinTouchSize(ctx);
        }
        return actionBarHeight;
    }

}
