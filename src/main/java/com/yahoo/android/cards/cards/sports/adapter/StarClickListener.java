/*
 * Toggles a team's favourite state when its star is tapped, and updates the icon right away to
 * match.
 */
package com.yahoo.android.cards.cards.sports.adapter;

import android.view.View;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.sports.favorites.FavoritesManager;

/**
 * An OnClickListener for the star icon of a settings item.
 */
class StarClickListener implements View.OnClickListener {

    final SettingsViewHolder holder;

    final SportsSettingsAdapter adapter;

    StarClickListener(SettingsViewHolder holder,
            SportsSettingsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder's current item is read at click time, so a row recycled by the adapter acts
        // on the team it now shows.
        if (FavoritesManager.getInstance().contains(holder.item)) {
            FavoritesManager.getInstance().remove(holder.item);
            holder.star.setImageResource(R.drawable.icn_star_inactive);
        } else {
            FavoritesManager.getInstance().add(holder.item);
            holder.star.setImageResource(R.drawable.icn_star_active);
        }
    }

}
