/*
 * Reuses Animation objects loaded from one animation resource. startPooledAnimation takes an idle
 * animation from the queue, or loads a new one and registers the pool as its listener.
 * onAnimationEnd resets the finished animation and queues it again, unless 100 are already idle,
 * in which case it is dropped.
 */
package com.yahoo.mobile.client.share.animation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.LinkedList;
import java.util.Queue;

import com.yahoo.mobile.client.share.logging.AppLog;

public class AnimationPool implements Animation.AnimationListener {
	Queue<Animation> pool;
	private Context context;
	private int animationResId;

	public AnimationPool(Context context, int animationResId) {
		this.pool = new LinkedList<Animation>();
		this.context = context;
		this.animationResId = animationResId;
	}
	
	public void startPooledAnimation(View target) {
		if(target!=null) {
			Animation a;
			if(!pool.isEmpty()) {
				a = pool.poll();
				if (AppLog.level<=Log.VERBOSE) AppLog.verbose("AnimationPool", "Out. #pool: " + pool.size());
			} else {
				a  = AnimationUtils.loadAnimation(context, animationResId);
				a.setAnimationListener(this);
				if (AppLog.level<=Log.VERBOSE) AppLog.verbose("AnimationPool", "Out. #pool: 0");
			}
			// -1 makes the animation start on its next drawn frame rather than at a time left over
			// from an earlier run.
			a.setStartTime(-1);
			target.startAnimation(a);
		}
	}

	@Override
	public void onAnimationEnd(Animation a) {
		if (pool.size()<100) {
			a.reset();
			pool.offer(a);
			if (AppLog.level<=Log.VERBOSE) AppLog.verbose("AnimationPool", "In.  #pool: " + pool.size());
		}
	}

	@Override 
	public void onAnimationRepeat(Animation a) {}

	@Override
	public void onAnimationStart(Animation a) {}

}
