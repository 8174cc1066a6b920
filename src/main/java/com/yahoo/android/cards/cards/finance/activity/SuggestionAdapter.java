/*
 * Adapter for the search suggestion list, built from autocomplete items and reusing rows through
 * SuggestionViewHolder.
 */
package com.yahoo.android.cards.cards.finance.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;

import java.util.List;

class SuggestionAdapter extends ArrayAdapter<AutocompleteItem> {
    final FinanceSettingsActivity activity;

	public SuggestionAdapter(final FinanceSettingsActivity activity, final List<AutocompleteItem> values) {
		super(activity, LayoutIds.finance_suggested_stock, values);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			rowView = inflater.inflate(LayoutIds.finance_suggested_stock, parent, false);
			// configure view holder
			final SuggestionViewHolder viewHolder = new SuggestionViewHolder(activity, rowView);
			rowView.setTag(viewHolder);
		}

		// fill data
		final SuggestionViewHolder holder = (SuggestionViewHolder) rowView.getTag();
		// The holder is rebound to the current item on every call, so a recycled row's star
		// listener acts on the suggestion now displayed.
		holder.item = getItem(position);
		// The first line joins the symbol and the company name with a dash. The second line shows
		// the instrument type, followed by a dash and the exchange symbol only when an exchange is
		// present: type T with exchange X gives T-X, and without an exchange just T.
		holder.symbolView.setText(holder.item.ticker.symbol + "-"
		        + holder.item.company.name);
		holder.nameView.setText(holder.item.instrumentType
		        + (holder.item.exchange != null ? "-" + holder.item.exchange.exchangeSymbol : ""));
		// A symbol counts as followed if it is in either map, so a star tapped on a suggestion
		// stays active when the list is redrawn.
		if (activity.pendingWatchlist.containsKey(holder.item.ticker.symbol)
		        || activity.watchlist.containsKey(holder.item.ticker.symbol)) {
			holder.starView.setImageResource(DrawableResources.icn_star_active);
		} else {
			holder.starView.setImageResource(DrawableResources.icn_star_inactive);
		}

		return rowView;
	}
}
