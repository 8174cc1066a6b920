/*
 * Resizes a child view to the largest size that fits its parent at a given source aspect ratio,
 * and moves every child from one view group to another. fitViewToGroup reads the parent's current
 * width and height, so it can only succeed once the parent has been laid out. moveChildren turns
 * off both groups' layout transitions for the move and wraps it in the optional listener's attach
 * and detach calls.
 */
package com.yahoo.mobile.client.android.yvideosdk.layout;

import android.animation.LayoutTransition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ViewGroupListener;

public class LayoutUtils {
    /**
     * Returns false and changes nothing when either view is null, any size is zero or negative, or
     * the child has no layout params. Returns true once the child has new params.
     */
    public static boolean fitViewToGroup(ViewGroup parent, View child, float srcWidth, float srcHeight) {
        if (parent == null || child == null) {
            return false;
        }

        final float parentWidth = parent.getWidth();
        final float parentHeight = parent.getHeight();

        if (parentWidth <= 0 || parentHeight <= 0 || srcWidth <= 0 || srcHeight <= 0) {
            return false;
        }

        // The smaller scale keeps the whole source inside the parent. For example, a 1920x1080
        // source in a 1080x1920 parent gives ratios 0.5625 and about 1.78, so 0.5625 is used and
        // the child becomes 1080x607 after the int cast.
        final float ratio = Math.min(parentWidth/srcWidth, parentHeight/srcHeight);

        final float scaledWidth = srcWidth * ratio;
        final float scaledHeight = srcHeight * ratio;

        // The new params replace the old ones entirely, so any margins, weights or rules the child
        // had are not carried over.
        ViewGroup.LayoutParams prevParams = child.getLayoutParams();
        ViewGroup.LayoutParams newParams = null;

        if (prevParams == null) {
            return false;
        }

        // The first matching params type decides the new params. TableRow.LayoutParams is a
        // subclass of LinearLayout.LayoutParams, so it is kept out of the linear branch and gets
        // its own centred params.
        if (prevParams instanceof RelativeLayout.LayoutParams) {
            // -1 is RelativeLayout.TRUE, so the child is centred in the parent.
            newParams = new RelativeLayout.LayoutParams((int)scaledWidth, (int)scaledHeight);
            ((RelativeLayout.LayoutParams)newParams).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        } else if (prevParams instanceof LinearLayout.LayoutParams && !(prevParams instanceof TableRow.LayoutParams)) {
            newParams = new LinearLayout.LayoutParams((int)scaledWidth, (int)scaledHeight);
            ((LinearLayout.LayoutParams)newParams).gravity = Gravity.CENTER;
        } else if (prevParams instanceof FrameLayout.LayoutParams) {
            newParams = new FrameLayout.LayoutParams((int)scaledWidth, (int)scaledHeight);
            ((FrameLayout.LayoutParams)newParams).gravity = Gravity.CENTER;
        } else if (prevParams instanceof AbsoluteLayout.LayoutParams) {
            newParams = new AbsoluteLayout.LayoutParams((int)scaledWidth, (int)scaledHeight, 0, 0);
        } else if (prevParams instanceof GridLayout.LayoutParams) {
            // Spec 0 for both row and column places the child in the grid's first cell.
            GridLayout.LayoutParams p = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(0));
            p.width = (int)scaledWidth;
            p.height = (int)scaledHeight;
            p.setGravity(Gravity.CENTER);
            newParams = p;
        } else if (prevParams instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams p = new TableLayout.LayoutParams((int)scaledWidth, (int)scaledHeight);
            p.gravity = Gravity.CENTER;
            newParams = p;
        } else if (prevParams instanceof TableRow.LayoutParams) {
            TableRow.LayoutParams p = new TableRow.LayoutParams((int)scaledWidth, (int)scaledHeight);
            p.gravity = Gravity.CENTER;
            newParams = p;
        } else if (prevParams instanceof AbsListView.LayoutParams) {
            newParams = new AbsListView.LayoutParams((int)scaledWidth, (int)scaledHeight);
        } else if (prevParams instanceof AbsListView.LayoutParams) {
            newParams = new AbsListView.LayoutParams((int)scaledWidth, (int)scaledHeight);
        } else if (prevParams instanceof ViewGroup.LayoutParams) {
            // Plain ViewGroup params carry no gravity, so the child is only resized, not centred.
            newParams = new ViewGroup.LayoutParams((int)scaledWidth, (int)scaledHeight);
        }

        if (newParams == null) {
            return false;
        }

        child.setLayoutParams(newParams);
        return true;
    }

    /**
     * Does nothing for null groups or when both are the same group. Children are taken from index
     * 0 until the source is empty, so their order is kept in the destination.
     */
    public static void moveChildren(ViewGroup from, ViewGroup to, ViewGroupListener listener) {
        if (from == null || to == null || from == to) {
            return;
        }

        if (listener != null) {
            listener.attach(to);
        }

        final LayoutTransition fromLayoutTransition = suspendLayoutTransition(from);
        final LayoutTransition toLayoutTransition = suspendLayoutTransition(to);
        while (from.getChildCount() > 0) {
            final View child = from.getChildAt(0);
            // A view that still has a parent cannot be added to another group, so it is removed
            // first.
            from.removeView(child);
            to.addView(child);
        }

        if (fromLayoutTransition != null) {
            from.setLayoutTransition(fromLayoutTransition);
        }

        if (toLayoutTransition != null) {
            to.setLayoutTransition(toLayoutTransition);
        }

        if (listener != null) {
            listener.detach(to);
        }
    }

    /**
     * Returns the group's current transition, possibly null, after clearing it so child changes
     * are not animated. The caller must restore it.
     */
    private static LayoutTransition suspendLayoutTransition(ViewGroup vg) {
        LayoutTransition transition = vg.getLayoutTransition();
        vg.setLayoutTransition(null);
        return transition;
    }
}
