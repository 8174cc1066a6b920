/*
 * Runs the transition from the card stream into reorder mode and back. collapse shrinks the
 * pressed card with a HeightAnimation while a listener fades its siblings. The card scroll view
 * then fades out, and showReorderList fills the drag list with enabled card ids framed by "header"
 * and "footer". When a drop arrives, ReorderCallback calls replaceCards, which rebuilds the cards
 * and cross-fades back, waiting 150 ms if the fade-out has not ended. The static state moves from
 * READY to IN_PROGRESS to COMPLETED.
 */
package com.yahoo.android.cards.editmode.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.editmode.list.ReorderAdapter;
import com.yahoo.android.cards.editmode.ui.CardsReorderListView;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.ui.CardsDataListener;
import com.yahoo.android.cards.util.CardAnimations;
import com.yahoo.android.cards.util.CardPreferences;

import java.util.ArrayList;

public class CardEditController {
	CardView cardView;
	private MotionEvent touchEvent;
	/**
	 * Tint laid over the card during collapse; HeightAnimation raises its alpha from 100 to 255.
	 */
	final ColorDrawable highlight = new ColorDrawable(ColorResources.cards_light_blue);
	/**
	 * Receives the reorder list's drop results and calls back into this controller.
	 */
	private final CardsDataListener listener = new ReorderCallback(this);
	/**
	 * Set as the fade-out listener on the card scroll view to keep idle in step with that
	 * animation.
	 */
	Animator.AnimatorListener animatorListener = new EditAnimatorListener(this);
	/**
	 * Static, so every controller reads and writes one shared state.
	 */
	public static EditState state = EditState.READY;
	/**
	 * True once the scroll view's fade-out has ended or been cancelled.
	 */
	boolean idle;
	
	public CardEditController(CardView cardView, MotionEvent touchEvent) {
		this.cardView = cardView;
		this.touchEvent = touchEvent;
	}
	
	public void collapse(final CardsContainerView container) {
		// A missing or non-expandable card only shakes, state is reset to READY, and no reorder
		// list is shown.
		if (cardView.getCard() == null || !cardView.getCard().isExpandable()) {
			CardAnimations.shake(cardView);
			state = EditState.READY;
			return;
		}
		
		// showReorderList reads enabled ids through this filter, so without one nothing starts and
		// state is left unchanged.
		if (CardManager.getInstance().getCardFilter() == null) return;

		state = EditState.IN_PROGRESS;
		int initialHeight = cardView.getMeasuredHeight();
		Animation expand = new HeightAnimation(this, initialHeight);
		expand.setInterpolator(new AccelerateDecelerateInterpolator());
		expand.setDuration(250);

		cardView.prepareForAnimation();
		expand.setFillAfter(false);
		expand.setAnimationListener(new ExpandAnimationListener(this, container));
		cardView.startAnimation(expand);
	}
	
	/**
	 * Fades every child except the pressed card from opaque to transparent over 250 ms, matching
	 * the collapse duration.
	 */
	void fadeSiblings(ViewParent container) {
		if(container instanceof ViewGroup) {
			LinearLayout group = (LinearLayout)container;
			View sibling;
			
			for(int i=0; i<group.getChildCount(); i++) {
				sibling = group.getChildAt(i);
				
				if(!sibling.equals(cardView)) {
					ObjectAnimator fade = ObjectAnimator.ofFloat(sibling, "alpha", 1, 0);
					fade.setDuration(250);
					fade.setRepeatCount(0);
					fade.start();
				}
			}
		}
	}
	
	@SuppressLint("ResourceAsColor")
	final void showReorderList(CardsContainerView container) {
		if(container == null) return;
		
		ArrayList<String> items = CardPreferences.getEnabledCardIds(CardManager.getInstance().getCardFilter());
		CardsReorderListView editList = (CardsReorderListView) container.getReorderListView();
		
		editList.setSortListener(listener);
		editList.setHoverViewBackgroundColor(ColorResources.cards_light_blue);
		editList.setTitleColor(android.R.color.white, CardsViewIds.cards_edit_title);
		// The sentinels are added only when missing, so the list starts with "header" and ends
		// with "footer". For example, [a, b] becomes [header, a, b, footer], which gives card b
		// position 2.
		if(!items.get(0).equals("header")) items.add(0, "header");
		if(!items.get(items.size() - 1).equals("footer")) items.add(items.size(), "footer");
		// The index counts the header; it is -1 if this card's id is not among the enabled ids.
		int position = items.indexOf(cardView.getCard().getId());
		editList.setItemList(items);
		editList.setAdapter(new ReorderAdapter(cardView.getContext(), LayoutIds.cards_edit_item, items, position, touchEvent));

		CardAnimations.fadeIn(editList, 150);
	}
	
	void replaceCards(CardList cards) {
		CardsContainerView container = CardManager.getInstance().getCardsContainerView();
		
		if(container != null) {
			// Clearing the container first lets setCards rebuild it from empty.
			container.getCardsContainer().removeAllViews();
			container.setCards(cards);
			
			// If the fade-out has already finished, the cross-fade starts now; otherwise it starts
			// after 150 ms, the fade-out's duration.
			if(idle) {
				CardAnimations.crossFade(container.getCardsScrollView(), container.getReorderListView(), 300);
			}
			else {
				new Handler().postDelayed(new ScrollRunnable(this, container), 150L);
			}
		}
	}
}
