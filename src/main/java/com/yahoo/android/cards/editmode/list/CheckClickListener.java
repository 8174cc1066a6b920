/*
 * Toggles a card's visibility when its checkbox is tapped in the settings list, moving the item
 * across the hidden-label divider. The shared SettingsAdapter is reached through the holder. The
 * new visibility and the new card order are then persisted, and the tap is logged.
 */
package com.yahoo.android.cards.editmode.list;

import android.view.View;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.editmode.ui.SettingsItem;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.CardPreferences;

import java.util.ArrayList;

class CheckClickListener implements View.OnClickListener {
	final SettingsHolder holder;
	final SettingsAdapter adapter;
	
	CheckClickListener(SettingsHolder holder, SettingsAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The item moves to dividerIndex before the index changes. For example, in [label_visible,
		// A, B, label_hidden, C] with divider 3, tapping checked A gives [label_visible, B,
		// label_hidden, A, C], and dividerIndex becomes 2.
		SettingsItem object = holder.adapter.getItem(holder.position);
		holder.adapter.remove(object);
		holder.adapter.insert(object, holder.adapter.dividerIndex);
		
		if (holder.checked) {
			holder.checked = false;
			holder.adapter.dividerIndex--;
			holder.check.setImageResource(DrawableResources.icn_checkbox_unchecked);
		} else {
			holder.checked = true;
			holder.adapter.dividerIndex++;
			holder.check.setImageResource(DrawableResources.icn_checkbox_checked);
		}

		object.setChecked(holder.checked);
		CardPreferences.setCardVisible(object.getKey(), object.isChecked());
		CardAnalytics.logSettingsTap(object.getKey(), object.isChecked() ? 1 : 0);
		// This runs after dividerIndex is updated, because it adds or drops label rows based on
		// that index.
		holder.adapter.rearrangeLabels();
		
		ArrayList<String> order = new ArrayList<String>();
		for(SettingsItem item : holder.adapter.items) {
			// Label rows are skipped, so only card keys are saved, visible ones first.
			if(!item.getKey().startsWith("label")) order.add(item.getKey());
		}
		
		CardPreferences.saveCardOrder(order);
	}
}
