/*
 * The delayed half of replaceCards: it cross-fades between the card scroll view and the reorder
 * list over 300 ms, posted after the earlier fade-out has had time to end.
 */
package com.yahoo.android.cards.editmode.transition;

import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.util.CardAnimations;

class ScrollRunnable implements Runnable {
	final CardEditController controller;
	CardsContainerView container;

	ScrollRunnable(CardEditController controller, CardsContainerView container) {
		this.controller = controller;
		this.container = container;
	}
	
	@Override
	public void run() {
		CardAnimations.crossFade(container.getCardsScrollView(), container.getReorderListView(), 300);
	}
}
