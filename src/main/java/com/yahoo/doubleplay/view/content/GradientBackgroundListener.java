/*
 * Waits to apply the article's gradient background until the article container has a nonzero
 * height, then removes itself so the gradient is set once.
 */
package com.yahoo.doubleplay.view.content;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class GradientBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FullArticleView articleView;
    final MediaType gradient;

    GradientBackgroundListener(FullArticleView articleView, MediaType gradient) {
        this.articleView = articleView;
        this.gradient = gradient;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // A zero height means layout has not happened yet, so the listener waits for a later pass.
        if (articleView.articleContainer.getHeight() > 0) {
            articleView.setGradientBackground(gradient);
            // Before Jelly Bean only removeGlobalOnLayoutListener exists, and the SuppressLint
            // covers the newer call.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                articleView.articleContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                articleView.articleContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
