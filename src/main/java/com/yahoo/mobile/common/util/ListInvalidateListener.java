/*
 * Redraws the list on every animator frame so that animated drawing shows up.
 */
package com.yahoo.mobile.common.util;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class ListInvalidateListener implements AnimatorUpdateListener {
    final DynamicListView listView;

    ListInvalidateListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator pAnim) {
        listView.invalidate();
    }
}
