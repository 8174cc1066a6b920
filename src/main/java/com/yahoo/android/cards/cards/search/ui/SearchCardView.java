/*
 * Renders the search card's bar and turns the whole card into a button that opens search. After
 * inflation it finds the search text field, restyles it when postcards are enabled and installs
 * the click listener.
 */
package com.yahoo.android.cards.cards.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.search.SearchCard;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.mobile.client.android.mapper.Postcards;

public class SearchCardView extends CardView<SearchCard> {
    public SearchCardView(Context context) {
        super(context);
    }

    public SearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        TextView searchEditText = (TextView) findViewById(R.id.search_card_search_edittext);
        // Without postcards the field keeps the styling defined in the layout.
        if (Postcards.isPostcardEnabled(getContext())) {
        	styleSearchBar(searchEditText);
        }
        // The listener is on the card view itself, so a tap anywhere on the card, not only the
        // text field, starts a search.
        setOnClickListener(new SearchClickListener(this));
    }

	private void styleSearchBar(TextView searchEditText) {
		// The solid theme gets the plain icon, solid bar background and themed text colour; any
		// other postcard theme gets a white icon, postcard bar and half-transparent white text.
		if (Postcards.isSolidColor()) {
			 searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cards_search_icon), null, null, null);
			 searchEditText.setBackgroundResource(R.drawable.search_card_search_bar);
			 searchEditText.setTextColor(getResources().getColor(R.color.card_search_text_solid_theme));
		} else {
	        searchEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cards_search_icon_white), null, null, null);
	        searchEditText.setBackgroundResource(R.drawable.search_card_search_bar_postcard);
	        searchEditText.setTextColor(getResources().getColor(R.color.cards_transparent_white_50));
	        
		}
	}
}
