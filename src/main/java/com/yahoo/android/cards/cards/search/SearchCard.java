/*
 * Describes the search card: a fixed search bar with no JSON content, no icon, no card type or
 * title, and it always reports itself as not dismissed.
 */
package com.yahoo.android.cards.cards.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.model.Card;

public class SearchCard extends Card {
    
    @Override
    @Deprecated
    public View createView(Context context) {
        // Inflates with no parent, so layout params from the root of the layout are not applied.
        return LayoutInflater.from(context).inflate(R.layout.search_card, null, false);
    }
    
    @Override
    public String getId() {
        return "search";
    }
    
    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.search";
    }
    
    @Override
    public int getIconResId() {
        // 0 is returned instead of a drawable resource ID.
        return 0;
    }
    
    @Override
    public String getCardType() {
        return null;
    }
    
    @Override
    public String getTitle(Context context) {
        return null;
    }
    
    @Override
    public boolean isDismissed() {
        return false;
    }
}
