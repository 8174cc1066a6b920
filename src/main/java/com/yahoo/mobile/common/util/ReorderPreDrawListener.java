package com.yahoo.mobile.common.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * One-shot listener that runs on the next pre-draw after a swap, before the moved row is drawn at
 * its new place.
 */
class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ViewTreeObserver treeObserver;
    final DynamicListView listView;
    final long itemId;
    final int offset;
    final int targetY;

    ReorderPreDrawListener(DynamicListView listView, ViewTreeObserver vto, long pItemId, int pOffset, int pTargetY) {
        this.listView = listView;
        treeObserver = vto;
        itemId = pItemId;
        offset = pOffset;
        targetY = pTargetY;
    }

    @Override
    public boolean onPreDraw() {
        // Remove this listener.  We don't care about other passes.
        treeObserver.removeOnPreDrawListener(this);

        // Get the item view corresponding to the moved item.
        final View module = listView.getViewForItemId(itemId);
        // Applied once per swap, so the dragged overlay stays under the finger while rows shift.
        listView.dragOffsetY += offset;

        // Move the module from its previous position back to its true
        // zero offset location.
        int top = module.getTop();
        // targetY - top is the gap between the row's old and new places. For example, targetY 300
        // and top 420 give -120.
        ViewHelper.setTranslationY(module, targetY - top);
        // A "translationY" target of 0 is the row's laid-out position.
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(module, "translationY", new float[]{0.0F});
        moveAnimation.setDuration(150L);
        moveAnimation.start();
        // Returning true lets this frame draw.
        return true;
    }
}
