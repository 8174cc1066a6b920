/*
 * One-shot global layout listener that sizes a full article's web view container once the footer
 * has a measured height, then unregisters itself.
 */
package com.yahoo.doubleplay.view.content;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.yahoo.doubleplay.view.util.ScreenMetrics;

class FullArticleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FullArticleView view;

    FullArticleLayoutListener(FullArticleView view) {
        this.view = view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // The footer's height stays 0 until it is laid out, so until then the listener stays
        // registered and tries again on the next layout pass.
        if (view.footerContainer.getHeight() > 0) {
            // the container fills the space left above the footer, below the status bar when needed
            int statusBarHeight = 0;
            if (view.hasVideo) {
                statusBarHeight = ScreenMetrics.getStatusBarHeight(view.getContext());
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    view.lastScrollY - view.footerContainer.getHeight() - statusBarHeight);
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            view.webViewContainer.setLayoutParams(layoutParams);
            // Older API levels only offer the removeGlobalOnLayoutListener name.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                view.webViewContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                view.webViewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
