/*
 * Looks up the views of a team row once, so recycled rows can be rebound cheaply. In compact mode
 * it also changes the row layout. The adapter sets item each time it binds the row, and the star's
 * click listener reads that field.
 */
package com.yahoo.android.cards.cards.sports.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.sports.model.FavoriteTeam;

/**
 * Caches the views for a settings item.
 */
class SettingsViewHolder {

    final SportsSettingsAdapter adapter;

    final ImageView icon;

    final ImageView star;

    final TextView name;

    final TextView info;

    final View divider;

    /**
     * Set by SportsSettingsAdapter.getView on each bind; the star listener reads it at click time,
     * so a recycled row acts on the team it currently shows.
     */
    FavoriteTeam item;

    public SettingsViewHolder(SportsSettingsAdapter adapter, View itemView, boolean showDivider) {
        this.adapter = adapter;

        icon = (ImageView) itemView
                .findViewById(R.id.sports_settings_icon);
        star = (ImageView) itemView
                .findViewById(R.id.sports_settings_star);
        name = (TextView) itemView
                .findViewById(R.id.sports_settings_name);
        info = (TextView) itemView
                .findViewById(R.id.sports_settings_info);
        divider = itemView.findViewById(R.id.sports_settings_divider);

        // Compact mode drops the second text line and centres the name in the row; -1 is the value
        // RelativeLayout uses as true for a rule.
        if (showDivider) {
            info.setVisibility(View.GONE);
            name.setGravity(Gravity.CENTER_VERTICAL);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)name.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            name.setLayoutParams(layoutParams);

        }
        
        // One listener is attached per holder and kept when the row is recycled.
        star.setOnClickListener(new StarClickListener(this, adapter));
    }
}
