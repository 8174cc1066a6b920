/*
 * Caches the symbol, name and star views of one stock row, and keeps the entry the row currently
 * shows.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;

class StockViewHolder {
		final TextView symbolView;
		final TextView nameView;
		final ImageView starView;
	    final FinanceSettingsActivity activity;
		StockEntry stock;

		public StockViewHolder(final FinanceSettingsActivity activity, final View rowView) {
			this.activity = activity;
			symbolView = (TextView) rowView.findViewById(CardsViewIds.stock_symbol);
			nameView = (TextView) rowView.findViewById(CardsViewIds.stock_name);
			starView = (ImageView) rowView.findViewById(CardsViewIds.stock_star);
			// One listener per row, created together with the holder. It reads holder.stock when
			// clicked, so rebinding the row redirects it.
			starView.setOnClickListener(new StockStarClickListener(this, activity));
		}
	}
