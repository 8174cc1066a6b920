/*
 * Adapter for the following list that renders three row kinds: a header layout, a footer layout
 * and one stock row per entry. Rows are told apart by identity against the two sentinels. Stock
 * rows get a StockViewHolder as their tag, and the star shows whether the symbol is in the
 * activity's watchlist map.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;

import java.util.List;

class StockListAdapter extends com.yahoo.android.cards.ui.StableIdArrayAdapter<StockEntry> {
		final FinanceSettingsActivity activity;

		public StockListAdapter(final FinanceSettingsActivity activity, final Context context, final int textViewResourceId, final List<StockEntry> objects) {
			super(context, textViewResourceId, objects);
			this.activity = activity;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			View rowView = convertView;
			final StockEntry item = this.getItem(position);
			// Only a fresh row is inflated by kind; a recycled convertView is reused as it is.
			// This depends on getItemViewType, so the list hands back a row of the same kind.
			if (rowView == null) {
				if (item == FinanceSettingsActivity.footerItem) {
					final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					rowView = inflater.inflate(LayoutIds.finance_footer, parent, false);
				} else if (item == FinanceSettingsActivity.headerItem) {
					final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					rowView = inflater.inflate(LayoutIds.finance_header, parent, false);
				} else {
					final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					rowView = inflater.inflate(LayoutIds.finance_stock_setting, parent, false);

					final StockViewHolder viewHolder = new StockViewHolder(this.activity, rowView);
					rowView.setTag(viewHolder);
				}
			}

			// Header and footer rows have no tag, so holder is null and they need no binding.
			final StockViewHolder holder = (StockViewHolder) rowView.getTag();
			if (holder != null) {
				// The holder's stock is rebound on every call, so a recycled row's star listener
				// acts on the entry now shown.
				holder.stock = item;
				holder.symbolView.setText(holder.stock.symbol);
				holder.nameView.setText(holder.stock.name);
				if (this.activity.watchlist.containsKey(holder.stock.symbol)) {
					holder.starView.setImageResource(DrawableResources.icn_star_active);
				} else {
					holder.starView.setImageResource(DrawableResources.icn_star_inactive);
				}
			}
			return rowView;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(final int position) {
			final StockEntry e = this.getItem(position);
			// Footer maps to 1, header to 2 and every other entry to 0. These values must stay
			// below the count of 3 returned by getViewTypeCount.
			return e == FinanceSettingsActivity.footerItem? 1 : e == FinanceSettingsActivity.headerItem? 2 : 0;
		}

		@Override
		public boolean hasStableIds() {
			// Declares the ids stable; the ids themselves come from StableIdArrayAdapter.
			return true;
		}
	}
