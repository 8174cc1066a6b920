/*
 * Enlarges the area that passes touches to a view, as returned by Utils.expandTouchArea. run takes
 * the target's current hit rectangle, in its parent's coordinates, and widens each side by a
 * dimension resource. It then sets the result as the host view's TouchDelegate, replacing any
 * earlier one.
 */
package com.yahoo.mobile.client.share.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
	
	final View target; 
	final Context context;
	final int leftResId, topResId, rightResId, bottomResId;
	final View delegateHost;
	
	TouchAreaExpander(View target, Context context, 
		int leftResId, int topResId, int rightResId, int bottomResId, View delegateHost) { 
		this.target = target; 
		this.context = context; 
		this.leftResId = leftResId;
		this.topResId = topResId;
		this.rightResId = rightResId;
		this.bottomResId = bottomResId;
		this.delegateHost = delegateHost;
	}
	@Override
	public void run() {
		final Rect r = new Rect();
		target.getHitRect(r);
		
		final double tl = context.getResources().getDimensionPixelSize(leftResId);
		final double tt = context.getResources().getDimensionPixelSize(topResId);
		final double tr = context.getResources().getDimensionPixelSize(rightResId);
		final double tb = context.getResources().getDimensionPixelSize(bottomResId);

		// Negative pads count as zero, so sides only grow: a left edge of 40 with a 12 px pad
		// becomes 28.
		r.left -= Math.max(0, tl);
		r.top -= Math.max(0, tt);
		r.right += Math.max(0, tr);
		r.bottom += Math.max(0, tb);

		final TouchDelegate td = new TouchDelegate(r, target);
		delegateHost.setTouchDelegate(td);
	}
}
