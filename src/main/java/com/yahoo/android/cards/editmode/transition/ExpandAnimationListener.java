/*
 * Orders the side effects of the collapse animation. At its start the other cards fade out. At its
 * end the card scroll view fades out over 150 ms, while the reorder list is filled and faded in.
 */
package com.yahoo.android.cards.editmode.transition;

import android.view.animation.Animation;

import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.util.CardAnimations;

class ExpandAnimationListener implements Animation.AnimationListener {
	final CardEditController controller;
	final CardsContainerView container;
	
	ExpandAnimationListener(CardEditController controller, CardsContainerView container) {
		this.controller = controller;
		this.container = container;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// If the card was cleared or detached during the animation, no reorder list is shown and
		// state stays IN_PROGRESS.
		if (controller.cardView == null || controller.cardView.getParent() == null) return;
		
		CardAnimations.fadeOutWithListener(container.getCardsScrollView(), 150, controller.animatorListener);
		controller.showReorderList(container);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { 
		// do nothing
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		controller.fadeSiblings(container.getCardsContainer());
	}
}
