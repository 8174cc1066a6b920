/*
 * Caches the views of one suggestion row and the autocomplete item it currently shows.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;

class SuggestionViewHolder {
	    final TextView symbolView;
	    final TextView nameView;
	    final ImageView starView;
	    final FinanceSettingsActivity activity;
	    AutocompleteItem item;

	    public SuggestionViewHolder(final FinanceSettingsActivity activity, final View rowView) {
	    	this.activity = activity;
	    	symbolView = (TextView) rowView.findViewById(CardsViewIds.stock_symbol);
	        nameView = (TextView) rowView.findViewById(CardsViewIds.stock_name);
	        starView = (ImageView) rowView.findViewById(CardsViewIds.stock_star);
	        // Each row keeps one listener for its lifetime. The listener reads holder.item when
	        // clicked, and SuggestionAdapter rebinds item on every getView, so a recycled row acts
	        // on its current suggestion.
	        starView.setOnClickListener(new SuggestionStarClickListener(this, activity));
	    }
	}
