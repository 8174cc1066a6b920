/*
 * Relays a click on a search result to the click listener held by the given view holder, and does
 * nothing while that holder has none.
 */
package com.yahoo.mobile.client.share.search.ui.view;

import android.view.View;

/**
 *  OnClickListener for handling clicks on the search result.
 *
 */
class SearchClickListener implements View.OnClickListener
{
    final SearchViewHolder holder;
    
    SearchClickListener(SearchViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (holder.clickListener != null)
        {
            holder.clickListener.onItemClicked();
        }
    }
}
