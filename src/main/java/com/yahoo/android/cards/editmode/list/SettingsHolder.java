/*
 * Caches the views of one card row in the settings list, plus the row's position and checked
 * state. SettingsAdapter.getView refreshes these on every bind, and CheckClickListener reads them
 * on a tap. The checkbox listener is attached once per inflated row.
 */
package com.yahoo.android.cards.editmode.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;

class SettingsHolder {
	final SettingsAdapter adapter;
	final TextView title;
	final ImageView check;
	final ImageView reorder;
	final View divider;
	int position;
	boolean checked;
	
	public SettingsHolder(SettingsAdapter adapter, View view) {
		this.adapter = adapter;
		title = (TextView) view.findViewById(CardsViewIds.cards_settings_title);
		check = (ImageView) view.findViewById(CardsViewIds.cards_settings_check);
		reorder = (ImageView) view.findViewById(CardsViewIds.cards_settings_reorder);
		divider = view.findViewById(CardsViewIds.cards_settings_divider);
		check.setOnClickListener(new CheckClickListener(this, adapter));
	}
}
