/*
 * Supplies rows to the drag-to-reorder list. The first and last entries are spacer rows at least
 * one screen tall, and every entry between them is a card title row. On the first getView call it
 * posts a task that scrolls the selected card under the stored touch point. When the row at
 * selectedPosition is first bound, it posts a second task that re-sends the stored touch event to
 * the list at that row's location.
 */
package com.yahoo.android.cards.editmode.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.ui.StableIdArrayAdapter;
import com.yahoo.android.cards.util.CardPreferences;
import com.yahoo.android.cards.util.CardUtils;

import java.util.List;

public class ReorderAdapter extends StableIdArrayAdapter<String> {
	/**
	 * Index in the list, header included, of the card that opened edit mode; both delayed tasks
	 * read it.
	 */
	int selectedPosition;
	MotionEvent touchEvent;
	private boolean scrollPending = true;
	private boolean anchorPending = true;
	
	public ReorderAdapter(Context context, int resource, List<String> cards, int selectedPosition, MotionEvent touchEvent) {
		super(context, resource, cards);
		this.selectedPosition = selectedPosition;
		this.touchEvent = touchEvent;
	}
	
	@Override
	public int getViewTypeCount() {
		return ItemType.count;
	}
	
	@Override
	public int getItemViewType(int position) {
		int type;
		
		// The footer test runs first, so a one-item list reports Footer for position 0.
		if(position == getCount() - 1) {
			type = ItemType.Footer.code;
		}
		else if(position == 0) {
			type = ItemType.Header.code;
		}
		else {
			type = ItemType.Content.code;
		}
		
		return type;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only card rows can be selected; the header and footer spacers report false.
		return this.getItemViewType(position) == ItemType.Content.code;
	}
	
	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		TitleHolder holder = null;
		
		if(view == null) {
			String item = getItem(position);
			
			// Spacer rows get no tag, so the title-binding step below skips them.
			if("header".equals(item) || "footer".equals(item)) {
				view = LayoutInflater.from(getContext()).inflate(LayoutIds.reorder_list_header, null);
				DisplayMetrics metrics = CardUtils.getDisplayMetrics(getContext());
				// A spacer at least as tall as the display leaves room to scroll the first and
				// last cards to any vertical offset.
				view.setMinimumHeight(metrics.heightPixels);
			}
			else {
				view = LayoutInflater.from(getContext()).inflate(LayoutIds.cards_edit_item, null);
				holder = new TitleHolder(this, view);
				view.setTag(holder);
			}
		}
		
		holder = (TitleHolder)view.getTag();
		if(holder != null) {
			String labelId = getItem(position);
			holder.title.setText(CardPreferences.getCardLabel(getContext(), labelId));
		}
		
		// Each flag is cleared on first use, so each task is posted at most once per adapter; the
		// scroll runs after 20 ms and the touch replay after 50 ms.
		if(scrollPending) {
			scrollPending = false;
			ListView list = (ListView)parent;
			parent.postDelayed(new ScrollToSelectionTask(this, list), 20L);
		}
		
		if(anchorPending && position == selectedPosition) {
			anchorPending = false;
			view.postDelayed(new TouchReplayTask(this, view, parent), 50L);
		}
		
		return view;
	}
}
