/*
 * Caches the title view of a reorder-list card row; ReorderAdapter stores the holder as the row's
 * tag and sets the title on each bind.
 */
package com.yahoo.android.cards.editmode.list;

import android.view.View;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;

class TitleHolder {
	final ReorderAdapter adapter;
	final TextView title;
	
	TitleHolder(ReorderAdapter adapter, View view) {
		this.adapter = adapter;
		title = (TextView) view.findViewById(CardsViewIds.cards_edit_title);
	}
}
