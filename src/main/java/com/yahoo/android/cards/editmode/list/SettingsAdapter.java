/*
 * Backs the settings list of cards that can be shown or hidden. The list holds card items plus two
 * label rows: "label_visible" at the top and "label_hidden" as the divider, whose position
 * dividerIndex tracks. rearrangeLabels drops a label when its section is empty and restores it
 * when the section gains items. Rows use three view types (checked, unchecked, label), each with
 * its own layout, and only card rows carry a SettingsHolder.
 */
package com.yahoo.android.cards.editmode.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.editmode.ui.SettingsItem;
import com.yahoo.android.cards.ui.StableIdArrayAdapter;
import com.yahoo.android.cards.util.CardPreferences;

import java.util.List;

/**
 * Adapter that provides the settings page listing all cards that
 * can be shown or hidden.
 */
public class SettingsAdapter extends StableIdArrayAdapter<SettingsItem> {

	/**
	 * The list handed to the base adapter; membership tests and the saved order read it directly.
	 */
	List<SettingsItem> items;
	/**
	 * Position of the hidden label while it is present; after that label is removed it points at
	 * the last item.
	 */
	int dividerIndex;
	private SettingsItem visibleLabel;
	private SettingsItem hiddenLabel;

	public SettingsAdapter(Context context, int resource, List<SettingsItem> items) {
		super(context, resource, items);
		this.items = items;
		
		// If no "label_hidden" item exists, dividerIndex stays 0 and hiddenLabel stays null.
		int i = 0;
		for(SettingsItem item : this.items) {
			if("label_hidden".equals(item.getKey())) {
				dividerIndex = i;
				hiddenLabel = item;
			}
			else if("label_visible".equals(item.getKey())) {
				visibleLabel = item;
			}
			i++;
		}
		
		rearrangeLabels();
	}
	
	final void rearrangeLabels() {
		// A divider at index 1 means the visible section is empty. For example, [label_visible,
		// label_hidden, A] becomes [label_hidden, A] with dividerIndex 0.
		if(items.contains(visibleLabel) && dividerIndex == 1) {
			remove(visibleLabel);
			dividerIndex--;
		}
		else if(!items.contains(visibleLabel)) {
			// Inserting at the top shifts every later index, the divider included, by one.
			insert(visibleLabel, 0);
			dividerIndex++;
		}
		
		// A divider at the last index means no hidden cards follow it. For example,
		// [label_visible, A, label_hidden] loses the label, and dividerIndex drops to 1, pointing
		// at A.
		if(dividerIndex == items.size() - 1) {
			remove(hiddenLabel);
			dividerIndex--;
		}
		else if(!items.contains(hiddenLabel)) {
			// While the label is absent, dividerIndex points at the last visible item, so the
			// label goes one past it.
			dividerIndex++;
			insert(hiddenLabel, dividerIndex);
		}
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getViewTypeCount() {
		return 3; //Checked, Unchecked, Label
	}
	
	@Override
	public int getItemViewType(int position) {
		int type;
		String key = "";
		boolean checked = false;

		// Positions outside the list are reported as labels instead of failing.
		if(position >= 0 && position < getCount()) {
			key = getItem(position).getKey();
			checked = getItem(position).isChecked();
			
			// Labels are tested first, so a label row is never classed as checked or unchecked.
			if(key.startsWith("label")) {
				type = 2;
			}
			else if(checked) {
				type = 0;
			}
			else {
				type = 1;
			}
		}
		else {
			type = 2;
		}

		return type;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		
		// Only new views are inflated. A recycled view keeps its type's tag, which is null for
		// label rows.
		if(view == null) {
			switch (getItemViewType(position)) {
	        case 0:
	        	view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cards_settings_list_visible, viewGroup, false);
	        	view.setTag(new SettingsHolder(this, view));
	            break;
	        case 1:
	        	view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cards_settings_list_hidden, viewGroup, false);
	        	view.setTag(new SettingsHolder(this, view));
	            break;
	        case 2:
	        	view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cards_settings_list_label, viewGroup, false);
	            break;
	        default:
	        	//do nothing
	        	break;
	    	}
		}
		
		String key = getItem(position).getKey();
		SettingsHolder holder = (SettingsHolder)view.getTag();
		
		if("label_visible".equals(key)) {
			TextView label = (TextView)view.findViewById(CardsViewIds.cards_settings_label);
			label.setText(CardResourceIds.cards_settings_visible);
		}
		else if("label_hidden".equals(key)) {
			TextView label = (TextView)view.findViewById(CardsViewIds.cards_settings_label);
			label.setText(CardResourceIds.cards_settings_hidden);
			// Resyncs dividerIndex with the position at which the hidden label is actually drawn.
			dividerIndex = position;
		}
		else if(holder != null) {
			// CheckClickListener reads the stored position and checked state on a tap, so both are
			// refreshed on every bind.
			holder.position = position;
			holder.checked = getItem(position).isChecked();
			holder.title.setText(CardPreferences.getCardLabel(getContext(), key));
			
			if(holder.checked) {
				holder.check.setImageResource(DrawableResources.icn_checkbox_checked);
			}
			else {
				holder.check.setImageResource(DrawableResources.icn_checkbox_unchecked);
			}
			
			if(holder.divider != null) {
				// Hides the divider line on the row just above the hidden label, which is the last
				// visible card.
				if(items.contains(hiddenLabel) && position == dividerIndex - 1) {
					holder.divider.setVisibility(View.GONE);
				}
				else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
		}
		
		return view;
	}
}
