/*
 * Tracks whether the card scroll view's fade-out is running. It sets the controller's idle flag to
 * false at start and to true at end or cancel, and replaceCards reads the flag to decide whether
 * to delay its cross-fade.
 */
package com.yahoo.android.cards.editmode.transition;

import android.animation.Animator;

class EditAnimatorListener implements Animator.AnimatorListener {
	final CardEditController controller;
	
	EditAnimatorListener(CardEditController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
		controller.idle = true;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		controller.idle = true;
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		//do nothing
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		controller.idle = false;
	}
}
