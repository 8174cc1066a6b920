/*
 * On every global layout pass, recomputes the SliderLayout's handle size, content size and slide
 * range, in that order.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.ViewTreeObserver;

class SliderLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final SliderLayout layout;
        SliderLayoutLayoutListener(SliderLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onGlobalLayout() {
            layout.computeHandleSize();
            layout.computeContentSize();
            layout.computeSlideRange();

            // Applies the pending initial state only once.
            if (layout.startCollapsed && layout.firstLayout) {
                layout.setExpanded(false, false, false);
                // Cleared after the first collapse so that later layout passes do not collapse the
                // layout again.
                layout.firstLayout = false;
            }
        }
    }
