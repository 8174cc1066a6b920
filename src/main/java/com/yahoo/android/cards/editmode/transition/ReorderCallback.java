/*
 * Handles results from the reorder list. updateItem remembers the dragged item and its starting
 * index. setItems marks the edit COMPLETED, strips the sentinels, saves the order, rebuilds the
 * cards and logs the move. addItems completes and rebuilds without saving an order.
 */
package com.yahoo.android.cards.editmode.transition;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardsDataListener;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.CardPreferences;

import java.util.ArrayList;

class ReorderCallback implements CardsDataListener {
	private int selectedIndex;
	private Object pendingItem;
	final CardEditController controller;
	
	ReorderCallback(CardEditController controller) { 
		this.controller = controller;
	}
	
	@Override
	public void updateItem(int index, Object item) {
		selectedIndex = index;
		pendingItem = item;
	}

	@Override
	public void setItems(ArrayList list) {
		CardEditController.state = EditState.COMPLETED;
		
		//Update content list order, strip out header and footer
		ArrayList<String> itemList = new ArrayList<String>();
		itemList.addAll(list);
		
		if(itemList.get(0).equals("header")) {
			itemList.remove(0);
		}
		
		// This is computed after the header is removed, so it indexes the shortened list. For
		// example, [header, a, b, footer] becomes [a, b, footer], and lastPosition 2 removes the
		// footer.
		final int lastPosition = itemList.size() - 1;
		if(itemList.get(lastPosition).equals("footer")) {
			itemList.remove(lastPosition);
		}
		
		CardList filter = CardManager.getInstance().getCardFilter();
		CardPreferences.saveCardOrder(itemList);
		controller.replaceCards(filter);
		
		// A move is logged only after updateItem has supplied an item; indexOf gives -1 if the key
		// is gone.
		if(pendingItem != null) {
			String key = (String)pendingItem;
			int position = itemList.indexOf(key);
			CardAnalytics.logCardMove(key, selectedIndex, position, true);
		}
	}

	@Override
	public void addItems(ArrayList list) {
		CardEditController.state = EditState.COMPLETED;
		CardList filter = CardManager.getInstance().getCardFilter();
		controller.replaceCards(filter);
	}
}
